/*
 * The two outcomes of a connect attempt: success or error.
 */
package com.sec.free.vpn.vpn_service_manager

enum class ConnectResult {
    SUCCESS, ERROR
}
