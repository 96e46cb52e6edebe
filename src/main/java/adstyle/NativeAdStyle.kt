package adstyle

/**
 * layoutId is a NativeAdView layout holding the five native_ad_* ids that inflateNativeAd binds.
 */
class NativeAdStyle(val layoutId: Int)
