package loader.adver.ad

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
        private const val EXPIRE_TIME = 60 * 60 * 1000L
    }
}
