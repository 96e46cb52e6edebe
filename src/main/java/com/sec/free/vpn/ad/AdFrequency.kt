/*
 * Gates ad display on VIP status, a delay read from ad preferences, and the first-install time
 * stored in remote config.
 */
package com.sec.free.vpn.ad

import com.sec.free.vpn.MyApplication
import com.sec.free.vpn.preference.AdPreferences
import com.sec.free.vpn.preference.VpnRemoteConfig
import com.sec.free.vpn.utils.Logger

// Ads are shown to non-VIP users once the configured delay after first install has passed
fun shouldShowAd(): Boolean {
    val appContainer = (MyApplication.application as MyApplication).appContainer
    val user = appContainer.userManager
    if (user.isVip()) {
        Logger.logInfo("SEC VPN", "premium member not show ad")

        return false
    }

    // firstShowAdTime is treated as seconds and converted to milliseconds; for example, 3600
    // becomes 3,600,000.
    val adTime = AdPreferences.getInstance(MyApplication.application).config.firstShowAdTime * 1000L
    Logger.log("SEC VPN", "first_show_ad_time : $adTime")
    if (adTime == 0L) {
        return true
    }

    val firstInstallTime = VpnRemoteConfig.instance.firstInstallTime
    // An unknown install time (0) hides the ad, and the delay must be strictly exceeded.
    return if (firstInstallTime == 0L) {
        false
    } else System.currentTimeMillis() - firstInstallTime > adTime
}
