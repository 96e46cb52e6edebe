package com.sec.free.vpn.model

import android.graphics.drawable.Drawable

/**
 * One launchable app of the app list.
 */
class AppInfo(
    val className: String,
    val packageName: String,
    val label: String,
    val icon: Drawable?,
    val isUserApp: Boolean,
    val isLaunchable: Boolean
)
