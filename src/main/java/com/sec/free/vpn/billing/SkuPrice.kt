package com.sec.free.vpn.billing

import com.android.billingclient.api.SkuDetails
import java.math.RoundingMode

// Currency symbol of the price followed by the per-month amount
fun SkuDetails.formatMonthlyPrice(monthAmount: Long): String {
    val micros: String = this.priceAmountMicros.toString()

    val currencySymbol = this.price
            .replace("\\d\\S+\\d".toRegex(), "")
    // Rounds to two places, half up: 59990000 divided by 6 × 1000000 gives 10.00. A zero
    // monthAmount throws.
    val divResult = micros.toBigDecimal().divide((monthAmount * 1000000L).toBigDecimal(), 2, RoundingMode.HALF_UP)
    return currencySymbol + divResult
}
