/*
 * Turns Android's callback-based service binding into a suspending call: the reified service class
 * builds the bind intent, and the coroutine resumes once the connection receives its binder.
 * Binding runs through the application context with auto-create. Connect, disconnect and bind
 * start are logged under SERVICE_CONNECT_TAG, and disconnects also run the caller's onDisconnect.
 */
package com.sec.free.vpn.extensions

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.sec.free.vpn.utils.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

const val SERVICE_CONNECT_TAG = "SERVICE CONNECT EXTENSION"

/** Binds the service [S] and suspends until its binder is delivered. */
suspend inline fun <reified S : Service, B : IBinder> Context.connectService(
    noinline onDisconnect: () -> Unit = {},
): Pair<B, ServiceConnection> = suspendCoroutine { continuation ->
    val connection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // B is erased, so this cast is unchecked and a wrong B fails only where the caller
            // uses the binder; the connection is returned so the caller can later unbind.
            continuation.resume(Pair(binder as B, this))
            Logger.log(SERVICE_CONNECT_TAG, "${S::class.simpleName} connected")
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            onDisconnect()
            Logger.log(SERVICE_CONNECT_TAG, "${S::class.simpleName} disconnected")
        }
    }

    Logger.log(SERVICE_CONNECT_TAG, "Start bind ${S::class.simpleName}")
    applicationContext.bindService(
        Intent(this, S::class.java), connection, Context.BIND_AUTO_CREATE
    )
}
