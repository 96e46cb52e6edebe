package com.sec.free.vpn.utils

import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod

/**
 * Movement method that lets a TextView's ClickableSpans receive taps.
 */
object LinkMovementUtils {
    fun movementMethod(): MovementMethod = LinkMovementMethod.getInstance()
}
