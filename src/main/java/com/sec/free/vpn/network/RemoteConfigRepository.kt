/*
 * Supplies the ad config route, preferring the cached config over a network fetch, with all of
 * this work run on the injected dispatcher.
 */
package com.sec.free.vpn.network

import com.sec.free.vpn.model.AdConfig
import com.sec.free.vpn.model.AdConfigRequest
import com.sec.free.vpn.network.service.TestNetworkService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RemoteConfigRepository(
    private val networkService: TestNetworkService,
    private val localService: NetworkModule,
    private val dispatcher: CoroutineDispatcher,
) {

    // Uses the cached config when present, otherwise fetches and caches it.
    suspend fun getConfig(postBody: AdConfigRequest): AdConfig {
        return withContext(dispatcher) {
            // A missing cache entry or a null cached route both trigger a fetch, whose result is
            // saved before its route is returned.
            localService.getCachedConfig()?.route ?: networkService.getRemoteConfig(postBody).also {
                localService.saveConfig(it)
            }.route
        }
    }
}
