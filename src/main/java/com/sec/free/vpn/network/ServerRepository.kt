/*
 * Provides the server ConfigModel from the local cache, or fetches it and caches the result. A
 * single shared instance is created lazily with double-checked locking, and the work runs on the
 * dispatcher, which defaults to IO.
 */
package com.sec.free.vpn.network

import com.sec.free.vpn.model.AdConfigRequest
import com.sec.free.vpn.model.ConfigModel
import com.sec.free.vpn.network.service.TestNetworkService
import com.sec.free.vpn.utils.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServerRepository(
    private val localService: NetworkModule,
    private val networkService: TestNetworkService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    companion object {
        private const val TAG = "SEC VPN SERVER REPOSITORY"

        @Volatile
        private var sInstance: ServerRepository? = null

        fun getInstance(networkService: TestNetworkService, localService: NetworkModule): ServerRepository {
            // The volatile read skips locking once an instance exists, and the second check stops
            // two threads from each building one. Later calls ignore their arguments.
            return sInstance ?: synchronized(this) {
                sInstance
                    ?: ServerRepository(localService, networkService).also { sInstance = it }
            }
        }
    }

    // Returns the cached config if present, otherwise fetches it from the server and caches it.
    suspend fun fetchServer(
        postBody: AdConfigRequest
    ): ConfigModel {
        return withContext(dispatcher) {
            val cachedConfig = localService.getCachedConfig()
            Logger.debug(TAG, "load config from cache ")

            // A cache hit returns at once, so neither fetch nor save happens.
            if (cachedConfig != null) return@withContext cachedConfig

            val fetchedConfig = networkService.getRemoteConfig(postBody)

            localService.saveConfig(fetchedConfig)
            Logger.debug(TAG, "load config from server : $fetchedConfig")
            fetchedConfig
        }
    }
}
