/*
 * Gson fills these classes by their SerializedName keys: a separate on/off flag and one ad unit id
 * each for the interstitial and native placements.
 */
package com.sec.free.vpn.model

import com.google.gson.annotations.SerializedName

/**
 * The home screen's ad settings, read from the config's "r".
 */
data class AdConfig(
    @SerializedName("settings") val settings: Settings
) {
    data class Settings(
        @SerializedName("interstitialEnabled") val interstitialEnabled: Boolean,
        @SerializedName("nativeEnabled") val nativeEnabled: Boolean,
        @SerializedName("interstitial") val interstitial: Placement,
        @SerializedName("nativeAd") val nativeAd: Placement
    )

    data class Placement(
        @SerializedName("adUnit") val adUnit: AdUnit
    )
}

/**
 * ConfigInfo's unit lists use the same type.
 */
data class AdUnit(
    @SerializedName("id") val id: String
)
