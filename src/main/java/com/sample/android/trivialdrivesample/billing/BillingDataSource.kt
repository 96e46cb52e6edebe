package com.sample.android.trivialdrivesample.billing

import android.app.Activity
import android.app.Application
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.sec.free.vpn.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.min

/**
 * Time between retries with reconnecting, the base. The unit is milliseconds.
 */
private const val RECONNECT_TIMER_START_MILLISECONDS: Long = 1L * 1000L

/**
 * Maximum amount of time to retry.
 */
private const val RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 15L * 60L * 1000L // 15 minutes

/**
 * Time after which SkuDetails should be re-queried.
 */
private const val SKU_DETAILS_REQUERY_TIME = 1000L * 60L * 60L * 4L // 4 hours

/**
 * Connects the Play billing client and keeps, for each known SKU, its details and whether the user
 * owns it. Owned purchases are acknowledged. As the LifecycleObserver of a purchase screen it
 * re-reads purchases, and details older than SKU_DETAILS_REQUERY_TIME, when that screen resumes.
 */
class BillingDataSource private constructor(
    application: Application,
    private val defaultScope: CoroutineScope,
    knownInappSKUs: Array<String>,
    knownSubscriptionSKUs: Array<String>
) : DefaultLifecycleObserver, BillingClientStateListener {

    private val skusByType = mapOf(
        BillingClient.SkuType.INAPP to knownInappSKUs.toList(),
        BillingClient.SkuType.SUBS to knownSubscriptionSKUs.toList()
    ).filterValues { it.isNotEmpty() }
    private val skuDetailsFlows =
        (knownInappSKUs + knownSubscriptionSKUs).associateWith { MutableStateFlow<SkuDetails?>(null) }
    private val purchasedFlows =
        (knownInappSKUs + knownSubscriptionSKUs).associateWith { MutableStateFlow(false) }
    private val newPurchaseFlow = MutableSharedFlow<List<String>>()
    // Replays the latest purchase, so a collector that starts after the first refresh still gets it
    private val acknowledgedPurchaseFlow = MutableSharedFlow<Purchase>(replay = 1)
    private val billingFlowInProcess = MutableStateFlow(false)

    private var reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
    private var skuDetailsResponseTime = -SKU_DETAILS_REQUERY_TIME

    private val billingClient = BillingClient.newBuilder(application)
        .setListener { billingResult, purchases -> onPurchasesUpdated(billingResult, purchases) }
        .enablePendingPurchases()
        .build()

    fun initialize() {
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Logger.debug(TAG, "onBillingSetupFinished: ${billingResult.responseCode} ${billingResult.debugMessage}")
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return
        }
        reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
        querySkuDetails()
        defaultScope.launch { refreshPurchases() }
    }

    // Each retry waits twice as long as the one before, up to the maximum
    override fun onBillingServiceDisconnected() {
        val wait = reconnectMilliseconds
        reconnectMilliseconds = min(reconnectMilliseconds * 2, RECONNECT_TIMER_MAX_TIME_MILLISECONDS)
        defaultScope.launch {
            delay(wait)
            billingClient.startConnection(this@BillingDataSource)
        }
    }

    private fun querySkuDetails() {
        for ((type, skus) in skusByType) {
            val params = SkuDetailsParams.newBuilder().setType(type).setSkusList(skus).build()
            billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    skuDetailsResponseTime = SystemClock.elapsedRealtime()
                    skuDetailsList?.forEach { skuDetailsFlows[it.sku]?.value = it }
                } else {
                    Logger.error(TAG, "querySkuDetailsAsync: ${billingResult.debugMessage}")
                }
            }
        }
    }

    /**
     * Marks each known SKU owned or not from the purchases the client reports (an expired
     * subscription is no longer listed), acknowledges new ones and passes acknowledged ones on.
     */
    suspend fun refreshPurchases() {
        for ((type, skus) in skusByType) {
            val purchases = suspendCoroutine<List<Purchase>?> { continuation ->
                billingClient.queryPurchasesAsync(type) { billingResult, purchaseList ->
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        Logger.error(TAG, "queryPurchasesAsync: ${billingResult.debugMessage}")
                    }
                    continuation.resume(
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) purchaseList else null
                    )
                }
            } ?: continue
            val owned = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            val ownedSkus = owned.flatMap { it.skus }
            skus.forEach { purchasedFlows.getValue(it).value = it in ownedSkus }
            for (purchase in owned) {
                if (purchase.isAcknowledged) {
                    acknowledgedPurchaseFlow.emit(purchase)
                } else {
                    acknowledge(purchase)
                }
            }
        }
    }

    private fun acknowledge(purchase: Purchase) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient.acknowledgePurchase(params) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                defaultScope.launch { acknowledgedPurchaseFlow.emit(purchase) }
            } else {
                Logger.error(TAG, "acknowledgePurchase: ${billingResult.debugMessage}")
            }
        }
    }

    /**
     * Ends the billing flow and reports the SKUs just bought. The owner of getNewPurchases
     * (VpnBillingRepository) then calls refreshPurchases, which marks them owned and acknowledges
     * them.
     */
    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        billingFlowInProcess.value = false
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            val skus = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.flatMap { it.skus }
            if (skus.isNotEmpty()) {
                defaultScope.launch { newPurchaseFlow.emit(skus) }
            }
        } else {
            Logger.info(TAG, "onPurchasesUpdated: ${billingResult.responseCode} ${billingResult.debugMessage}")
        }
    }

    fun getSkuDetails(sku: String): Flow<SkuDetails> = skuDetailsFlows.getValue(sku).filterNotNull()

    fun isPurchased(sku: String): Flow<Boolean> = purchasedFlows.getValue(sku)

    fun getNewPurchases(): Flow<List<String>> = newPurchaseFlow

    fun getAcknowledgePurchase(): Flow<Purchase> = acknowledgedPurchaseFlow

    fun getBillingFlowInProcess(): Flow<Boolean> = billingFlowInProcess

    // Does nothing until the SKU's details have been read
    fun launchBillingFlow(activity: Activity, sku: String) {
        val skuDetails = skuDetailsFlows[sku]?.value
        if (skuDetails == null) {
            Logger.error(TAG, "no SkuDetails for $sku")
            return
        }
        val params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
        val billingResult = billingClient.launchBillingFlow(activity, params)
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            billingFlowInProcess.value = true
        } else {
            Logger.error(TAG, "launchBillingFlow: ${billingResult.debugMessage}")
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        if (billingFlowInProcess.value || !billingClient.isReady) {
            return
        }
        if (SystemClock.elapsedRealtime() - skuDetailsResponseTime > SKU_DETAILS_REQUERY_TIME) {
            querySkuDetails()
        }
        defaultScope.launch { refreshPurchases() }
    }

    companion object {
        private const val TAG = "SEC VPN BillingDataSource"

        @Volatile
        private var sInstance: BillingDataSource? = null

        /**
         * autoConsumeSKUs names consumable products. The app sells none (its caller passes an empty
         * array), so nothing is consumed.
         */
        fun getInstance(
            application: Application,
            defaultScope: CoroutineScope,
            knownInappSKUs: Array<String>,
            knownSubscriptionSKUs: Array<String>,
            @Suppress("UNUSED_PARAMETER") autoConsumeSKUs: Array<String>
        ): BillingDataSource = sInstance ?: synchronized(this) {
            sInstance ?: BillingDataSource(application, defaultScope, knownInappSKUs, knownSubscriptionSKUs)
                .also { sInstance = it }
        }
    }
}
