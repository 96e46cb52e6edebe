package com.sec.free.vpn.utils

/**
 * Records whether the Remote Config fetch at start-up succeeded.
 */
object RemoteConfigUtils {
    @Volatile
    private var fetchSucceeded = false

    fun setFetchSucceeded(succeeded: Boolean) {
        fetchSucceeded = succeeded
    }
}
