package com.sec.free.vpn.network

import com.sec.free.vpn.model.DisallowList

/**
 * What a connection takes from the user's settings: the apps that bypass the VPN.
 */
class ConnectionConfig {

    // Read from the saved list on each call, so the latest choice of the app list is used.
    fun loadDisAllowApps(): ArrayList<String> = DisallowList.getInstance().disAllowApps
}
