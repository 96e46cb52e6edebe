/*
 * Keeps the VPN app's settings and remote-config payloads in a preference store named
 * "vpn_remote", with one Kotlin property per stored value. Each getter reads its key through the
 * PreferenceStore helpers and falls back to a fixed default, and each setter writes the value back
 * under the same key. Callers reach the store only through the shared instance, which is built on
 * first use from the application context.
 */
package com.sec.free.vpn.preference

import com.sec.free.vpn.MyApplication

/**
 * The private constructor forces all access through instance, and MyApplication.application is
 * read only when that instance is first built.
 */
class VpnRemoteConfig private constructor() : PreferenceStore(MyApplication.application) {
    override fun getPreferenceName(): String = "vpn_remote"

    companion object {
        /**
         * Stays null until instance is first read, then holds the one shared object for the rest
         * of the process.
         */
        private var sInstance: VpnRemoteConfig? = null

        // Lazily created singleton, guarded by double-checked locking
        val instance: VpnRemoteConfig
            get() = sInstance ?: synchronized(this) {
                // The second null check inside the lock matters when two threads both see null:
                // the thread that enters second finds sInstance already set and returns it instead
                // of building another.
                sInstance ?: VpnRemoteConfig().also { sInstance = it }
            }

        private const val SP_REMOTE_CONFIG = "remote_config"
        private const val SP_FIREBASE_VERSION = "firebase_version"
        private const val SP_AGREED = "splash_agree"
    }

    var showTryPageTime: Long
        get() = getLong("show_try_page", 0L)
        set(value) {
            putLong("show_try_page", value)
        }
    var remoteJson: String?
        get() = getString(SP_REMOTE_CONFIG, "")
        set(value) {
            putString(SP_REMOTE_CONFIG, value)
        }
    var disallowsJson: String?
        get() = getString("disallowapps_json", "")
        set(value) {
            putString("disallowapps_json", value)
        }
    /**
     * Reads -1 until a version has been stored, so any stored version differs from the unset
     * state.
     */
    var version: Long
        get() = getLong(SP_FIREBASE_VERSION, -1L)
        set(value) {
            putLong(SP_FIREBASE_VERSION, value)
        }
    var bAgree: Boolean
        get() = getBoolean(SP_AGREED, false)
        set(value) {
            putBoolean(SP_AGREED, value)
        }
    var bVipUser: Boolean
        get() = getBoolean("user_vip", false)
        set(value) {
            putBoolean("user_vip", value)
        }
    /**
     * Until set, the country reads "opt" and currentName reads "Optimal Location".
     */
    var currentCountry: String?
        get() = getString("currentCountry", "opt")
        set(value) {
            putString("currentCountry", value)
        }
    var currentName: String?
        get() = getString("current_name", "Optimal Location")
        set(value) {
            putString("current_name", value)
        }
    var lastShowUpdateDialogVersion: Int
        get() = getInt("last_show_update_dialog_time", 0)
        set(value) {
            putInt("last_show_update_dialog_time", value)
        }
    var lastShowRateUsDialogTime: Long
        get() = getLong("last_show_rateus_dialog_time", 0L)
        set(value) {
            putLong("last_show_rateus_dialog_time", value)
        }
    /**
     * The count starts at 1, not 0, when nothing is stored.
     */
    var showRateUsDialogCount: Long
        get() = getLong("last_show_rateus_dialog_count", 1L)
        set(value) {
            putLong("last_show_rateus_dialog_count", value)
        }
    /**
     * Stored data lives under this exact key string, so changing it would make earlier saved
     * values read back as the default 0.
     */
    var firstInstallTime: Long
        get() = getLong("frist_install_time", 0L)
        set(value) {
            putLong("frist_install_time", value)
        }
    var userCountry: String?
        get() = getString("user_country", "default")
        set(value) {
            putString("user_country", value)
        }
    var orderId: String?
        get() = getString("pay_order_id", "")
        set(value) {
            putString("pay_order_id", value)
        }
    /**
     * Reads 3600 when nothing is stored; the unit is not fixed here.
     */
    var showTime: Long
        get() = getLong("show_ad_time", 3600L)
        set(value) {
            putLong("show_ad_time", value)
        }
    var temporary_vip_sviduration: Long
        get() = getLong("temporary_vip_sviduration", 0L)
        set(value) {
            putLong("temporary_vip_sviduration", value)
        }
    var temporary_vip_startTime: Long
        get() = getLong("temporary_vip_startTime", 0L)
        set(value) {
            putLong("temporary_vip_startTime", value)
        }
    var selectedApps: String?
        get() = getString("selectedApps", "")
        set(value) {
            putString("selectedApps", value)
        }
    var protrol: Int
        get() = getInt("protrol", 0)
        set(value) {
            putInt("protrol", value)
        }
    var purchase_sku_id: String?
        get() = getString("purchase_sku_id", "")
        set(value) {
            putString("purchase_sku_id", value)
        }
    /**
     * Like showTime, this falls back to 3600 rather than 0 when unset.
     */
    var purchaseTime: Long
        get() = getLong("purchase_time", 3600L)
        set(value) {
            putLong("purchase_time", value)
        }

    /**
     * The default "free_Optimal Location" combines the "free_" prefix with the same label that
     * currentName uses by default.
     */
    var newCurrentId: String?
        get() = getString("new_current_region", "free_Optimal Location")
        set(value) {
            putString("new_current_region", value)
        }

}
