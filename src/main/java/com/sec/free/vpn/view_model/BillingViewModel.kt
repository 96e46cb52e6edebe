/*
 * Exposes a VpnBillingRepository to the UI as LiveData and passes purchase launches through to it.
 * Repository flows are wrapped with asLiveData, so collection runs only while observers are
 * active. The nested factory supplies the repository, because ViewModelProvider cannot pass
 * constructor arguments.
 */
package com.sec.free.vpn.view_model

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.android.billingclient.api.SkuDetails
import com.sec.free.vpn.billing.VpnBillingRepository

class BillingViewModel(private val vpnBillingRepository: VpnBillingRepository) : ViewModel() {

    /**
     * Each call wraps a new flow, so callers should keep the returned LiveData and not call this
     * again on every bind.
     */
    fun getSkuDetails(sku: String): LiveData<SkuDetails> =
        vpnBillingRepository.observeSkuDetails(sku).asLiveData()

    fun getBillingFlowInProcess(): LiveData<Boolean> =
        vpnBillingRepository.billingFlowInProcess.asLiveData()

    fun getBillingLifecycleObserver() = vpnBillingRepository.billingLifecycleObserver

    fun launchBillingFlow(activity: Activity, sku: String) =
        vpnBillingRepository.launchBillingFlow(activity, sku)

    class BillingViewModelFactory(private val vpnBillingRepository: VpnBillingRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a supertype such as ViewModel itself; any unrelated
            // class throws below.
            if (modelClass.isAssignableFrom(BillingViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return BillingViewModel(vpnBillingRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
