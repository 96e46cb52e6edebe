package com.sec.free.vpn.preference

import android.content.Context
import com.sec.free.vpn.MyApplication

/**
 * The app's stored ad and update settings and the user's country, each under its own key. With
 * nothing stored, ads wait no extra time and no configured update prompt shows.
 */
class AdPreferences private constructor(context: Context) : PreferenceStore(context) {
    override fun getPreferenceName(): String = "ad_preferences"

    // firstShowAdTime: seconds after the first install before ads show
    class Config(val firstShowAdTime: Long)

    // An empty updateUrl means no configured prompt
    class UpdateConfig(
        val storeUrl: String,
        val updateUrl: String,
        val updateContent: String,
        val cancelable: Boolean
    )

    val config: Config
        get() = Config(getLong("first_show_ad_time", 0L))

    val updateConfig: UpdateConfig
        get() = UpdateConfig(
            getString("update_store_url", ""),
            getString("update_url", ""),
            getString("update_content", ""),
            getBoolean("update_cancelable", true)
        )

    companion object {
        private var instance: AdPreferences? = null

        fun getInstance(context: Context): AdPreferences = instance ?: synchronized(this) {
            instance ?: AdPreferences(context.applicationContext).also { instance = it }
        }

        fun setCountry(country: String) {
            getInstance(MyApplication.application).putString("country", country)
        }
    }
}
