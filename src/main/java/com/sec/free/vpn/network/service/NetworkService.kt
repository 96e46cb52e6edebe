package com.sec.free.vpn.network.service

import com.sec.free.vpn.model.AdConfigRequest
import com.sec.free.vpn.model.ConfigModel
import com.sec.free.vpn.model.PurchaseRecord

/**
 * The VPN API server: the config (server list and ad settings) and subscription checks.
 */
interface NetworkService {
    suspend fun getRemoteConfig(postBody: AdConfigRequest): ConfigModel

    suspend fun verifySubscription(postBody: AdConfigRequest, sku: String, token: String): PurchaseRecord
}
