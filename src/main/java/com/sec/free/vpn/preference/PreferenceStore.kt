package com.sec.free.vpn.preference

import android.content.Context
import com.baron.MPSharedPreferences.e_2
import com.baron.MPSharedPreferences.g_2

abstract class PreferenceStore(context: Context) {

    private val mpSharedPreferences: g_2 = e_2.a(
        context.packageName + "" + getPreferenceName(),
        Context.MODE_PRIVATE
    )

    abstract fun getPreferenceName(): String

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return mpSharedPreferences.b(key, defValue)
    }

    fun getInt(key: String, defValue: Int): Int {
        return mpSharedPreferences.c(key, defValue)
    }

    fun getLong(key: String, defValue: Long): Long {
        return mpSharedPreferences.a(key, defValue)
    }

    fun getString(key: String, defValue: String): String {
        return mpSharedPreferences.f(key, defValue) ?: defValue
    }

    fun putBoolean(key: String, value: Boolean) {
        mpSharedPreferences.e().f(key, value).e()
    }

    fun putInt(key: String, value: Int) {
        mpSharedPreferences.e().g(key, value)
    }

    fun putLong(key: String, value: Long) {
        mpSharedPreferences.e().c(key, value)
    }

    fun putString(key: String, value: String?) {
        mpSharedPreferences.e().b(key, value)
    }
}
