/*
 * Serves interstitial and native ads. It first takes an ad for the id from the cache. On a miss it
 * loads one from the data source on the given dispatcher and maps the result into an AdInfo. A
 * load that finishes after its coroutine was cancelled goes into the cache, so a later request for
 * that id can use it.
 */
package com

import com.sec.free.vpn.utils.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import loader.adver.ad.AdInfo
import n2.AdResultMapper

class AdmobRepository(
    private val dataSource: AdmobDataSource,
    private val cacheDataSource: AdCache,
    private val dispatchers: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Returns false and leaves the cache unchanged for an expired ad; otherwise it stores the ad
     * and returns true.
     */
    fun addAdToCache(adInfo: AdInfo): Boolean {
        return if (!adInfo.isExpired()) {
            Logger.i(TAG, "${adInfo.adId} add to cache called by addNativeAdToCache")
            cacheDataSource.addAd(adInfo)
            true
        } else {
            Logger.d(TAG, "ad info is expired can not add to cache")
            false
        }
    }

    /**
     * Runs the cache lookup and the load on the injected dispatcher, which is IO by default.
     */
    suspend fun loadInterstitialAd(id: String): AdInfo = withContext(dispatchers) {
        val cached = cacheDataSource.pollAd(id)?.also {
            Logger.i(TAG, "load interstitial use cache $id")
        }
        if (cached != null) {
            return@withContext cached
        }
        // Reached only on a cache miss; the raw result is mapped together with the requested id.
        val value = dataSource.loadInterstitialAd(id).let { res ->
            AdResultMapper.fromInterstitial(res, id)
        }
        // The caller is gone, so keep the loaded ad for a later request
        if (!isActive) {
            Logger.i(TAG, "load interstitial coroutine scope not activity add interstitial ad $id to cache")
            cacheDataSource.addAd(value)
        } else {
            Logger.i(TAG, "load interstitial coroutine scope is activity")
        }
        value
    }

    /**
     * Follows the same cache-first order as the interstitial path, using the native loader and
     * mapper instead.
     */
    suspend fun loadNativeAd(id: String): AdInfo = withContext(dispatchers) {
        val cached = cacheDataSource.pollAd(id)?.also {
            Logger.i(TAG, "load native ad $id use cache")
        }
        if (cached != null) {
            return@withContext cached
        }
        val value = dataSource.loadNativeAd(id).let { res ->
            AdResultMapper.fromNative(res, id)
        }
        // The caller is gone, so keep the loaded ad for a later request
        if (!isActive) {
            Logger.i(TAG, "add native ad $id to cache")
            cacheDataSource.addAd(value)
        } else {
            Logger.i(TAG, "CoroutineScope is activity")
        }
        value
    }

    companion object {
        private const val TAG = "SEC VPN ADS SDK ADMOB REPOSITORY"
    }
}
