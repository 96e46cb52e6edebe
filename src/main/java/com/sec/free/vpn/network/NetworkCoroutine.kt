/*
 * Loads the disallow list off the main thread and logs thread ids and the result, while loadDisall
 * logs any exception through its handler.
 */
package com.sec.free.vpn.network

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetworkCoroutine {
    suspend fun featchDis() {
        val result = withContext(Dispatchers.IO) {
            Log.e("threadid ", Thread.currentThread().getId().toString());
            fetchDisallowList()
        }
        // This runs after withContext returns, so it logs the launching coroutine's thread rather
        // than the IO one.
        Log.e("threadid ", Thread.currentThread().getId().toString());
        Log.e("result ", result.toString());
    }

    fun loadDisall() {
        GlobalScope.launch(CoroutineExceptionHandler { _, e -> Log.e("result ", e.toString()) }) {
            featchDis();
        }

    }

}
