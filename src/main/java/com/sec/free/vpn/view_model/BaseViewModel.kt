package com.sec.free.vpn.view_model

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.AdmobRepository
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.sec.free.vpn.ad.AdState
import com.sec.free.vpn.ad.shouldShowAd
import com.sec.free.vpn.utils.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import loader.adver.ad.AdInfo

/**
 * Ad slots by position: each has a state flow, the ad loaded into it and, while its ad shows, a
 * job that ends when the ad is dismissed.
 */
abstract class BaseViewModel(private val admobRepository: AdmobRepository) : ViewModel() {

    val adStateFlows: MutableMap<Int, MutableStateFlow<AdState>> = mutableMapOf()

    val adInfos: MutableMap<Int, AdInfo> = mutableMapOf()

    val adJobs: MutableMap<Int, Job> = mutableMapOf()

    fun setAdState(position: Int, state: AdState) {
        Logger.debug(TAG, "ad slot $position state $state")
        adStateFlows.getOrPut(position) { MutableStateFlow(AdState.DEFAULT) }.value = state
    }

    /**
     * A failed load throws AdLoadException to the caller and leaves the slot as it was.
     */
    suspend fun loadInterstitialAd(position: Int, adUnitId: String) {
        putAd(position, admobRepository.loadInterstitialAd(adUnitId))
    }

    suspend fun loadNativeAd(position: Int, adUnitId: String) {
        putAd(position, admobRepository.loadNativeAd(adUnitId))
    }

    // An ad not shown yet that a newer one replaces goes back to the cache.
    private fun putAd(position: Int, adInfo: AdInfo) {
        adInfos.put(position, adInfo)?.let { admobRepository.addAdToCache(it) }
        setAdState(position, AdState.LOADED)
    }

    /**
     * A native ad shows as createFragment(position) added to the container, an interstitial
     * through its own show. Without an ad to show, or for users who see no ads, the slot is
     * dismissed at once.
     */
    fun showFullScreenNativeAd(position: Int, activity: FragmentActivity, containerId: Int) {
        if (adJobs[position]?.isActive == true) {
            Logger.debug(TAG, "ad of slot $position is showing")
            return
        }
        val ad = adInfos[position]?.ad
        if (ad == null || !shouldShowAd()) {
            onAdShowStateChanged(position, AdState.DISMISSED)
            return
        }
        adJobs[position] = viewModelScope.launch {
            adStateFlows[position]?.first { it == AdState.DISMISSED }
        }
        Logger.log(TAG, "show ad of slot $position : $ad")
        if (ad is InterstitialAd) {
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    onAdShowStateChanged(position, AdState.DISMISSED)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Logger.log(TAG, "ad of slot $position failed to show $adError")
                    onAdShowStateChanged(position, AdState.DISMISSED)
                }
            }
            ad.show(activity)
        } else {
            activity.supportFragmentManager.beginTransaction()
                .add(containerId, createFragment(position))
                .commit()
        }
    }

    abstract fun createFragment(position: Int): Fragment

    /**
     * A dismissed ad is used up, so its slot is emptied.
     */
    open fun onAdShowStateChanged(position: Int, adShowState: AdState) {
        if (adShowState == AdState.DISMISSED) {
            adInfos.remove(position)
        }
        setAdState(position, adShowState)
    }

    companion object {
        private const val TAG = "SEC VPN BASE VIEW MODEL"
    }
}
