/*
 * Adapts strongSwan's VpnStateService to the app's VpnClient interface. On first use, connect
 * binds to the service, registers a state listener, then suspends until a state callback resumes
 * the stored continuation. onVpnStateChanged maps each strongSwan state and error state into
 * stateFlow and resolves connectContinuation with SUCCESS or ERROR. Callers get the single
 * instance from obtain, so mService, the listener and the pending continuation are shared by all
 * of them. stateFlow is lateinit and must be assigned before any state callback arrives.
 */
package com.sec.free.vpn.vpn_service_manager.strongswan

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import com.sec.free.vpn.utils.Logger
import com.sec.free.vpn.vpn_service_manager.ConnectResult
import com.sec.free.vpn.vpn_service_manager.VpnClient
import com.sec.free.vpn.vpn_service_manager.VpnState
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import org.strongswan.android.logic.VpnStateService

@SuppressLint("StaticFieldLeak")
class StrongSwanClientFactory private constructor(private val appContext: Context) : VpnClient {
    /**
     * Set once the bind completes; while it is null, connect binds first and disconnect does
     * nothing.
     */
    private var mService: VpnStateService? = null
    override lateinit var stateFlow: MutableStateFlow<VpnState>
    /**
     * Held in a field so the same listener object can be unregistered when the service
     * disconnects.
     */
    private val vpnStateListener: VpnStateService.VpnStateListener = VpnStateService.VpnStateListener { onVpnStateChanged() }
    /**
     * Pending connect call; the first CONNECTED, DISABLED or error callback resumes it, then it is
     * cleared.
     */
    private var connectContinuation: Continuation<ConnectResult>? = null

    private fun onVpnStateChanged() {
        Logger.log("SEC VPN IKEV2 CLIENT", "strongswan vpn state changed")
        mService?.apply {
            Logger.log("SEC VPN IKEV2 CLIENT", "strongswan new state ${state.name}  error state : $errorState")
            // Any error state overrides the reported state: the pending connect gets ERROR and the
            // flow shows DISABLED.
            if (errorState == VpnStateService.ErrorState.NO_ERROR) {
                when (state) {
                    VpnStateService.State.CONNECTED -> {
                        // Resumed and then cleared because a continuation may be resumed only
                        // once, so a later CONNECTED must not touch it again.
                        connectContinuation?.resume(ConnectResult.SUCCESS)
                        connectContinuation = null
                        Logger.log("SEC VPN IKEV2 CLIENT","strongswan client connect success")
                        stateFlow.value = VpnState.CONNECTED
                    }
                    VpnStateService.State.CONNECTING -> stateFlow.value = VpnState.CONNECTING
                    VpnStateService.State.DISCONNECTING -> stateFlow.value = VpnState.DISCONNECTING
                    VpnStateService.State.DISABLED -> {
                        // A disconnect while connecting ends the pending connect too.
                        connectContinuation?.resume(ConnectResult.ERROR)
                        connectContinuation = null
                        stateFlow.value = VpnState.DISABLED
                    }
                    else -> stateFlow.value = VpnState.DISABLED
                }
            } else {
                Logger.log("SEC VPN IKEV2 CLIENT","strongswan client connect return error")
                connectContinuation?.resume(ConnectResult.ERROR)
                connectContinuation = null
                stateFlow.value = VpnState.DISABLED
            }
        }
    }

    override fun disconnect() { mService?.disconnect() }

    override suspend fun connect(profile: Bundle): ConnectResult {
        Logger.log("SEC VPN IKEV2 CLIENT", "strongswan client connect method called by vpn service manager thread : ${Thread.currentThread().name}")
        if (mService == null) {
            // Bind to the strongSwan state service and wait until its binder arrives
            mService = suspendCoroutine<Pair<VpnStateService.LocalBinder, ServiceConnection>> { continuation ->
                val connection = object : ServiceConnection {
                    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                        // The cast expects the binder from the in-process service, so a binder of
                        // any other type throws here. The Pair also carries the connection, though
                        // only first is read.
                        continuation.resume((binder as VpnStateService.LocalBinder) to this)
                        Logger.log("SERVICE CONNECT EXTENSION", "${VpnStateService::class.simpleName} connected")
                    }

                    override fun onServiceDisconnected(name: ComponentName?) {
                        Logger.log("SEC VPN IKEV2 CLIENT", "strongswan client disconnected from the vpn state service")
                        // Only the listener is removed. mService stays set, so a later connect
                        // skips rebinding.
                        mService?.unregisterListener(vpnStateListener)
                        Logger.log("SERVICE CONNECT EXTENSION", "${VpnStateService::class.simpleName} disconnected")
                    }
                }
                Logger.log("SERVICE CONNECT EXTENSION", "Start bind ${VpnStateService::class.simpleName}")
                appContext.applicationContext.bindService(Intent(appContext, VpnStateService::class.java), connection, Context.BIND_AUTO_CREATE)
            }.first.service
            Logger.log("SEC VPN IKEV2 CLIENT", "strongswan client connect vpn state service finish")
            mService?.registerListener(vpnStateListener)
        }
        Logger.log("SEC VPN IKEV2 CLIENT", "VPN service init success and start connect ip : ${profile.getString("gateway")}")

        Logger.log("SEC VPN IKEV2 CLIENT","strongswan client suspendCoroutine block called thread ${Thread.currentThread().name}")
        // The continuation is stored before mService.connect is called, so a callback that fires
        // during that call still finds it.
        return suspendCoroutine { continuation ->
            connectContinuation = continuation
            mService!!.connect(profile)
        }
    }

    companion object {
        private const val TAG = "SEC VPN IKEV2 CLIENT"
        private var instance: StrongSwanClientFactory? = null
        /**
         * Double-checked: the outer check skips the lock once the instance exists, and the inner
         * one stops two threads from each creating one. Only the first caller's context is kept.
         */
        fun obtain(context: Context) = instance ?: synchronized(this) {
            instance ?: StrongSwanClientFactory(context).also { instance = it }
        }
    }
}
