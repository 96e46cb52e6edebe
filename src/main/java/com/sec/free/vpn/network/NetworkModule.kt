/*
 * Saves a config as JSON text in VpnRemoteConfig.remoteJson and reads it back with Gson, both on
 * the given dispatcher, so a config saved here is what getCachedConfig later returns.
 */
package com.sec.free.vpn.network

import com.google.gson.Gson
import com.sec.free.vpn.model.ConfigModel
import com.sec.free.vpn.preference.VpnRemoteConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The config cache: the last fetched config, kept as JSON in VpnRemoteConfig.remoteJson.
 */
class NetworkModule private constructor(
    private val remoteConfig: VpnRemoteConfig,
    private val dispatcher: CoroutineDispatcher
) {

    // Null while nothing has been saved.
    suspend fun getCachedConfig(): ConfigModel? = withContext(dispatcher) {
        val json = remoteConfig.remoteJson
        // Both null and an empty string count as nothing saved; malformed JSON makes fromJson
        // throw.
        if (json.isNullOrEmpty()) null else Gson().fromJson(json, ConfigModel::class.java)
    }

    suspend fun saveConfig(config: ConfigModel) = withContext(dispatcher) {
        remoteConfig.remoteJson = config.toJson()
    }

    object NetworkModuleFactory {
        fun create(remoteConfig: VpnRemoteConfig, dispatcher: CoroutineDispatcher): NetworkModule =
            NetworkModule(remoteConfig, dispatcher)
    }
}
