/*
 * Wraps a billing data source for the VPN's subscription purchases and adds verification with the
 * server. Building the repository starts two coroutines in the given scope. One watches for new
 * purchases and refreshes the purchase list when a subscription SKU appears. The other initializes
 * the data source. SKU details, ownership and billing-flow state pass straight through from the
 * data source, and isPremium merges the three ownership flows. verifySubscription sends a
 * purchase's SKU and token to the network service and posts the returned record to a LiveData.
 */
package com.sec.free.vpn.billing

import android.app.Activity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.sample.android.trivialdrivesample.billing.BillingDataSource
import com.sec.free.vpn.model.AdConfigRequest
import com.sec.free.vpn.model.PurchaseRecord
import com.sec.free.vpn.network.service.NetworkService
import com.sec.free.vpn.utils.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Exposes billing state from [BillingDataSource] and verifies subscriptions with the server.
 */
class VpnBillingRepository(
    private val billingDataSource: BillingDataSource,
    private val defaultScope: CoroutineScope,
    private val networkService: NetworkService
) {

    private val _serverPurchaseLiveData = MutableLiveData<PurchaseRecord>()

    val serverPurchaseLiveData: LiveData<PurchaseRecord> = _serverPurchaseLiveData

    val billingLifecycleObserver: LifecycleObserver
        get() = billingDataSource

    val billingFlowInProcess: Flow<Boolean>
        get() = billingDataSource.getBillingFlowInProcess()

    init {
        postMessagesFromBillingFlow()
        // Both coroutines run in defaultScope, so they last as long as that scope, and the
        // constructor returns without waiting for either.
        defaultScope.launch { billingDataSource.initialize() }
    }

    // Refreshes purchases whenever a new subscription purchase shows up.
    private fun postMessagesFromBillingFlow() {
        defaultScope.launch {
            // Any exception thrown while collecting, cancellation included, is caught and logged
            // at debug level, and then the coroutine ends.
            try {
                billingDataSource.getNewPurchases().collect {
                    it.forEach { sku ->
                        Logger.info(TAG, "new purchase find $sku")
                        when (sku) {
                            // Only the three subscription SKUs trigger a refresh; any other SKU is
                            // logged and ignored.
                            SKU_MONTH, SKU_YEAR, SKU_3DAY -> {
                                billingDataSource.refreshPurchases()
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                Logger.debug(TAG, "Collection complete")
            }
            Logger.debug(TAG, "Collection Coroutine Scope Exited")
        }
    }

    val acknowledgePurchase
        get() = billingDataSource.getAcknowledgePurchase()

    fun launchBillingFlow(activity: Activity, sku: String) {
        billingDataSource.launchBillingFlow(activity, sku)
    }

    fun observeSkuDetails(sku: String): Flow<SkuDetails> {
        return billingDataSource.getSkuDetails(sku)
    }

    /**
     * Emits true when any of the three SKUs is owned. For example, month false, 3-day false and
     * year true gives true. combine emits nothing until every flow has emitted once.
     */
    fun isPremium(): Flow<Boolean> = isSkuOwned(SKU_MONTH)
        .combine(isSkuOwned(SKU_3DAY)) { a, b -> a || b }
        .combine(isSkuOwned(SKU_YEAR)) { a, b -> a || b }

    fun isSkuOwned(sku: String): Flow<Boolean> = billingDataSource.isPurchased(sku)

    companion object {

        const val TAG = "SEC VPN VpnBillingRepository"

        const val SKU_3DAY = "free_vpn_try_free_3_days"
        const val SKU_YEAR = "free_vpn_pre_year"
        const val SKU_MONTH = "free_vpn_per_month"
        val SUBSCRIPTION_SKUS = arrayOf(
            SKU_3DAY, SKU_YEAR, SKU_MONTH
        )
    }

    suspend fun queryPurchases() {
        billingDataSource.refreshPurchases()
    }

    fun verifySubscription(purchase: Purchase) {
        // Only the first SKU is sent. An empty list makes first() throw here on the caller's
        // thread, outside the handler below.
        val sku = purchase.skus.first()
        val purchaseToken = purchase.purchaseToken
        // A failed server call is only logged, and nothing is posted in that case.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.error(TAG, throwable.message.toString())
            throwable.printStackTrace()
        }

        defaultScope.launch(coroutineExceptionHandler) {
            val purchase = networkService.verifySubscription(AdConfigRequest(), sku, purchaseToken)
            Logger.info(TAG, "server purchase request success $purchase")
            // postValue is used because this may run off the main thread; observers receive the
            // record on the main thread.
            _serverPurchaseLiveData.postValue(purchase)
        }
    }

}
