package com.sec.free.vpn.model

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a subscription check.
 */
data class PurchaseRecord(
    /** Epoch milliseconds at which the subscription ends. */
    @SerializedName("expiredTime") val expiredTime: Long
)
