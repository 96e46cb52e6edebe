/*
 * The four states in which the VPN connection can be reported.
 */
package com.sec.free.vpn.vpn_service_manager

enum class VpnState {
    DISABLED, CONNECTING, CONNECTED, DISCONNECTING
}
