package com.sec.free.vpn.vpn_service_manager

/**
 * An event of the VPN service; VpnServiceManager keeps the last one.
 */
class VpnEvent
