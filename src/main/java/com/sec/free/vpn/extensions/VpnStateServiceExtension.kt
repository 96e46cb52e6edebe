/*
 * Same suspending bind as connectService but with no logging: it resumes with the binder and its
 * connection, and forwards disconnects to onDisconnect.
 */
package com.sec.free.vpn.extensions

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Binds the service [S] without logging and suspends until its binder is delivered. */
suspend inline fun <reified S : Service, B : IBinder> Context.connectServiceWithoutLogging(
    noinline onDisconnect: () -> Unit = {},
): Pair<B, ServiceConnection> = suspendCoroutine { continuation ->
    val connection = object : ServiceConnection {

        // The connection is handed back with the binder because unbinding needs that same object.
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            continuation.resume(Pair(binder as B, this))
        }

        // The coroutine has already resumed, so a lost service reaches the caller only through
        // onDisconnect.
        override fun onServiceDisconnected(name: ComponentName?) {
            onDisconnect()
        }
    }

    applicationContext.bindService(
        Intent(this, S::class.java), connection, Context.BIND_AUTO_CREATE
    )
}
