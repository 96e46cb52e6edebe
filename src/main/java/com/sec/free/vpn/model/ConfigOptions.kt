package com.sec.free.vpn.model

import com.google.gson.annotations.SerializedName

/**
 * The credentials every server of the config accepts.
 */
data class ConfigOptions(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String,
    @SerializedName("remoteId") val remoteId: String
)
