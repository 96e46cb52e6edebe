package com.sec.free.vpn.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable, so a chosen region can travel in an Intent.
 */
data class Region(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    /** "opt" marks the optimal region; otherwise the region's country code. */
    @SerializedName("type") val type: String,
    @SerializedName("flagKey") val flagKey: String?,
    @SerializedName("isVipOnly") val isVipOnly: Boolean,
    @SerializedName("servers") val servers: List<Server>
) : Serializable {

    /**
     * The saved current region (VpnRemoteConfig.newCurrentId) is a region id, so this is what the
     * list compares it with.
     */
    fun getCountryCode(): String = id

    data class Server(
        @SerializedName("address") val address: String
    ) : Serializable
}
