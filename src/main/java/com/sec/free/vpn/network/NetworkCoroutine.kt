package com.sec.free.vpn.network

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetworkCoroutine {
    suspend fun featchDis() {
        val result = withContext(Dispatchers.IO) {
            fetchDisallowList()
            Log.e("threadid ", Thread.currentThread().getId().toString());
        }
        Log.e("threadid ", Thread.currentThread().getId().toString());
        Log.e("result ", result.toString());
    }

    fun loadDisall() {
        GlobalScope.launch {
            featchDis();
        }

    }

}
