/*
 * Sends Firebase Analytics events that carry a shared set of device attributes plus the IP
 * country, user type and local hour. defalutAttribute is filled once, when this file's top-level
 * state is first initialized, so MyApplication.application must already be set by then. Both log
 * functions copy the attributes into a Bundle, add a comma-joined mix string of the values, and
 * then send the event. Any exception from Firebase is printed instead of thrown.
 */
package com.sec.free.vpn.analytics

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.text.format.DateFormat
import com.google.firebase.analytics.FirebaseAnalytics
import com.sec.free.vpn.MyApplication
import com.sec.free.vpn.preference.VpnRemoteConfig
import com.sec.free.vpn.utils.Logger
import java.util.HashMap
import java.util.Locale

// Device and app attributes attached to every analytics event
var defalutAttribute = HashMap<String, String>().apply {
    // If simCountryIso comes back null, the elvis operator stores an empty string instead.
    this["sim_country"] = (MyApplication.application!!
            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso
            ?: ""
    this["os_version"] = "" + Build.VERSION.SDK_INT
    this["phone_model"] = Build.MODEL
    this["language"] = Locale.getDefault().language
    // If the package lookup fails, app_version is left out of the map, and every event then lacks
    // it.
    try {
        this["app_version"] = "" + MyApplication.application!!.packageManager.getPackageInfo(MyApplication.application!!.packageName, 0).versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
}

fun logEvent(eventName: String) {
    val params = Bundle()
    var logString = ""
    // mix lists the values in the HashMap's iteration order, each followed by a comma, before the
    // user type and hour are appended.
    for (s in defalutAttribute.keys) {
        val value = defalutAttribute[s]
        params.putString(s, value)
        logString += "$value,"
    }
    var country = VpnRemoteConfig.instance.userCountry
    // isEmpty is true for both null and "", so the country afterwards is never null and the !!
    // below cannot throw.
    if (TextUtils.isEmpty(country)) {
        country = "defalut"
    }
    params.putString("ip_country", country!!)
    val isvip = (MyApplication.application as MyApplication).appContainer.userManager.isVip()
    params.putString("users_type", if (isvip) "vip" else "common")
    // "HH" gives the two-digit hour of day, 00 to 23. mix ends with the same hour, for example
    // "...,common,09,".
    params.putString("local_time", DateFormat.format("HH", System.currentTimeMillis()).toString())
    val mixString: String = logString + (if (isvip) "vip" else "common") + ',' +
            DateFormat.format("HH", System.currentTimeMillis()) + ","
    params.putString("mix", mixString)
    try {
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.application!!)
        mFirebaseAnalytics.logEvent(eventName, params)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Like logEvent, but the caller's params are added after the defaults, so they replace default
 * attributes with the same key. ip_country, users_type and local_time are put last and in turn
 * replace any caller keys with those names.
 */
fun logEventWithParams(eventName: String, params: MutableMap<String, String>) {
    val bundle = Bundle()
    var logString = ""
    for (s in defalutAttribute.keys) {
        val value = defalutAttribute[s]
        bundle.putString(s, value)
        logString += "$value,"
    }
    for (s in params.keys) {
        val value = params[s]
        bundle.putString(s, value)
        logString += "$value,"
    }
    var country = VpnRemoteConfig.instance.userCountry
    if (TextUtils.isEmpty(country)) {
        country = "defalut"
    }
    bundle.putString("ip_country", country!!)
    val isvip = (MyApplication.application as MyApplication).appContainer.userManager.isVip()
    bundle.putString("users_type", if (isvip) "vip" else "common")
    bundle.putString("local_time", DateFormat.format("HH", System.currentTimeMillis()).toString())
    val mixString: String = logString + (if (isvip) "vip" else "common") + ',' +
            DateFormat.format("HH", System.currentTimeMillis()) + ","
    bundle.putString("mix", mixString)
    Logger.log(eventName, bundle.toString())
    var mFirebaseAnalytics: FirebaseAnalytics
    try {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.application!!)
        mFirebaseAnalytics.logEvent(eventName, bundle)
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}
