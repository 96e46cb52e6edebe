package com.sec.free.vpn.model

import com.google.gson.annotations.SerializedName

/**
 * The splash screen's ad settings, read from the config's "info".
 */
data class ConfigInfo(
    @SerializedName("adConfig") val adConfig: SplashAdConfig
) {
    data class SplashAdConfig(
        @SerializedName("showInterstitial") val showInterstitial: Boolean,
        @SerializedName("interstitial") val interstitial: AdUnits,
        @SerializedName("showNative") val showNative: Boolean,
        @SerializedName("native") val native: AdUnits
    )

    /**
     * The splash picks one of these units at random.
     */
    data class AdUnits(
        @SerializedName("units") val units: List<AdUnit>
    )
}
