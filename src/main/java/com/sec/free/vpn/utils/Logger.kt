package com.sec.free.vpn.utils

import android.util.Log

/**
 * The app's log facade over android.util.Log; every call takes a tag and a message.
 */
object Logger {
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    /**
     * A highlighted line goes out at warning level so it stands out in the log.
     */
    fun debug(tag: String, msg: String, highlight: Boolean = false) {
        if (highlight) Log.w(tag, msg) else Log.d(tag, msg)
    }

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun print(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun logInfo(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
