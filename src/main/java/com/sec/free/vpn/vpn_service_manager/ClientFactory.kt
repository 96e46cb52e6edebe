/*
 * Turns a profile bundle into a VpnClient, ignoring the bundle and always using
 * StrongSwanClientFactory.
 */
package com.sec.free.vpn.vpn_service_manager

import android.content.Context
import android.os.Bundle
import com.sec.free.vpn.vpn_service_manager.strongswan.StrongSwanClientFactory

fun Bundle.createClient(context: Context): VpnClient {
    return StrongSwanClientFactory.obtain(context)
}
