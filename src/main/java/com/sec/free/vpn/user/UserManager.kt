package com.sec.free.vpn.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.android.billingclient.api.Purchase
import com.sec.free.vpn.billing.VpnBillingRepository
import com.sec.free.vpn.model.PurchaseRecord
import com.sec.free.vpn.preference.VpnRemoteConfig

/**
 * The user's VIP state, which only an owned subscription gives. Each owned purchase is stored for
 * the plan page and verified with the server, whose record purchaseRecord() carries.
 */
class UserManager(private val vpnBillingRepository: VpnBillingRepository) {

    private val vipStatus: LiveData<Boolean> = vpnBillingRepository.isPremium().asLiveData()
    private val purchaseUpdates: LiveData<Purchase> = vpnBillingRepository.acknowledgePurchase.asLiveData()

    /**
     * Built on the main thread (MyApplication.onCreate); the observers keep both flows collected for
     * the life of the app, so isVip() reads the current state.
     */
    init {
        vipStatus.observeForever { }
        purchaseUpdates.observeForever { onPurchase(it) }
    }

    // False until billing has reported the owned purchases
    fun isVip(): Boolean = vipStatus.value == true

    fun vipStatus(): LiveData<Boolean> = vipStatus

    fun purchaseUpdates(): LiveData<Purchase> = purchaseUpdates

    fun purchaseRecord(): LiveData<PurchaseRecord> = vpnBillingRepository.serverPurchaseLiveData

    private fun onPurchase(purchase: Purchase) {
        val remoteConfig = VpnRemoteConfig.instance
        remoteConfig.purchase_sku_id = purchase.skus.first()
        remoteConfig.purchaseTime = purchase.purchaseTime
        vpnBillingRepository.verifySubscription(purchase)
    }
}
