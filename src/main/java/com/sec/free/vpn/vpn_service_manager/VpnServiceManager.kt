/*
 * Process-wide singleton that routes VPN connect and disconnect calls to a client built from the
 * profile bundle. Connect runs on the IO dispatcher, points a newly seen client's stateFlow at
 * this manager's state so observers keep one flow, stores that client for disconnect, and
 * disconnects it when connecting returns ERROR.
 */
package com.sec.free.vpn.vpn_service_manager

import android.app.Application
import android.os.Bundle
import com.sec.free.vpn.MyApplication
import com.sec.free.vpn.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class VpnServiceManager private constructor() {
    private val context: Application = MyApplication.application

    val state: MutableStateFlow<VpnState> = MutableStateFlow(VpnState.DISABLED)
    private var client: VpnClient? = null

    var event: VpnEvent? = null

    companion object {
        @Volatile
        private var manager: VpnServiceManager? = null
        private const val TAG = "SEC VPN VPN SERVICE MANAGER"

        /**
         * The volatile read skips the lock once the instance is built; the recheck inside
         * synchronized stops two threads from both constructing one.
         */
        fun getInstance(): VpnServiceManager {
            if (manager != null)
                return manager!!

            synchronized(this) {
                if (manager == null) {
                    manager = VpnServiceManager()
                    Logger.log(TAG, "vpn service manager created")
                }
                return manager!!
            }
        }

    }

    suspend fun connect(profileInfo: Bundle): ConnectResult = withContext(Dispatchers.IO) {
        val client: VpnClient = profileInfo.createClient(context)

        Logger.log(TAG, "vpn service manager start connect with ${client.javaClass.simpleName}")

        // Reference check: a repeated instance keeps its existing flow.
        if (client != this@VpnServiceManager.client) {
            // creating new client, should change its state flow
            client.stateFlow = state
            this@VpnServiceManager.client = client
        }
        client.connect(profileInfo).also {
            if (it == ConnectResult.ERROR)
                this@VpnServiceManager.disconnect()
        }
    }

    fun disconnect() {
        Logger.log(TAG, "vpn service manager disconnect called by user")
        // Does nothing until connect has stored a client.
        client?.disconnect()
    }
}
