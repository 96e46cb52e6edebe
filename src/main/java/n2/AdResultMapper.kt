package n2

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import loader.adver.ad.AdInfo

/**
 * Wraps a freshly loaded ad with its unit id; the load time is taken now.
 */
object AdResultMapper {
    fun fromInterstitial(ad: InterstitialAd, id: String): AdInfo = AdInfo(id, ad)

    fun fromNative(ad: NativeAd, id: String): AdInfo = AdInfo(id, ad)
}
