package loader.adver.ad

import com.sec.free.vpn.utils.HOUR

/**
 * One loaded ad, an InterstitialAd or a NativeAd, with the unit id it was loaded for. It expires
 * an hour after it was loaded.
 */
class AdInfo(
    val adId: String,
    val ad: Any,
    private val loadTime: Long = System.currentTimeMillis()
) {
    fun isExpired(): Boolean = System.currentTimeMillis() - loadTime > EXPIRE_TIME

    companion object {
        private val EXPIRE_TIME = HOUR
    }
}
