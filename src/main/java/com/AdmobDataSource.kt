/*
 * Turns the Google Mobile Ads callback-based loaders into suspend functions that return one loaded
 * ad or throw. Each call builds an AdRequest with default settings and suspends with
 * suspendCoroutine until the SDK reports success or failure. Success resumes with the ad object.
 * Failure resumes with an AdLoadException whose message holds the LoadAdError text and the ad unit
 * id. The Context given to the constructor is passed to both loaders.
 */
package com

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.sec.free.vpn.utils.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AdmobDataSource(private val context: Context) {
    companion object {
        private const val testDeviceId = "TEST_DEVICE_ID_PLACEHOLDER"
        private const val TAG = "SEC VPN ADS SDK ADMOB DATA SOURCE"
    }

    /**
     * suspendCoroutine is not cancellable, so cancelling the caller does not stop the SDK load,
     * and the coroutine stays suspended until one of the two callbacks runs.
     */
    suspend fun loadInterstitialAd(admobId: String): InterstitialAd = suspendCoroutine { cont ->
        Logger.debug(TAG, "Admob data source start load interstitial ad $admobId")
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(context, admobId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Logger.debug(TAG, "interstitial ad load success $admobId thread ${Thread.currentThread().name}")
                cont.resume(interstitialAd)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Logger.debug(TAG, "$admobId load failed, ${loadAdError.message} $loadAdError")
                cont.resumeWithException(AdLoadException("$loadAdError id $admobId thread ${Thread.currentThread().name}"))
            }
        })
    }

    suspend fun loadNativeAd(admobId: String): NativeAd = suspendCoroutine { cont ->
        Logger.debug(TAG, "Admob data source start load native ad $admobId")
        // Video in the native ad is set to start muted, and these options reach the loader through
        // withNativeAdOptions.
        val videoOptions =
            VideoOptions
                .Builder()
                .setStartMuted(true)
                .build()
        val adOptions =
            NativeAdOptions
                .Builder()
                .setVideoOptions(videoOptions)
                .build()
        val adLoader =
            AdLoader
                .Builder(context, admobId)
                .forNativeAd(object : NativeAd.OnNativeAdLoadedListener {
                    override fun onNativeAdLoaded(ad: NativeAd) {
                        cont.resume(ad)
                        Logger.debug(TAG, "Admob data source load success$admobId")
                    }
                })
                .withNativeAdOptions(adOptions).withAdListener(object : AdListener() {
                    // Failures arrive on this AdListener, not on the native-ad listener, so
                    // without it a failed load would leave the coroutine suspended.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        cont.resumeWithException(AdLoadException("$loadAdError admob_id : $admobId"))
                        Logger.debug(TAG, "load fail error : $loadAdError admob_id : $admobId")
                    }
                }).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }
}
