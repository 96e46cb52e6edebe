/*
 * Contract for a VPN backend whose stateFlow is writable, so its owner can substitute a shared
 * state holder.
 */
package com.sec.free.vpn.vpn_service_manager

import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow

interface VpnClient {
    var stateFlow: MutableStateFlow<VpnState>
    suspend fun connect(profile: Bundle): ConnectResult
    fun disconnect()
}
