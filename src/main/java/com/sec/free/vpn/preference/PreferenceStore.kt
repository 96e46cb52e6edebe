/*
 * Gives each subclass its own private SharedPreferences file, named by appending
 * getPreferenceName() to the package name, with typed getters and setters on top. Because the file
 * is opened in the base constructor, getPreferenceName runs before the subclass's own fields are
 * initialised and must not depend on them. Each put opens a separate editor and uses apply, so
 * memory updates at once while the disk write happens later.
 */
package com.sec.free.vpn.preference

import android.content.Context
import android.content.SharedPreferences

abstract class PreferenceStore(context: Context) {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        context.packageName + getPreferenceName(),
        Context.MODE_PRIVATE
    )

    abstract fun getPreferenceName(): String

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defValue)
    }

    fun getInt(key: String, defValue: Int): Int {
        return sharedPreferences.getInt(key, defValue)
    }

    fun getLong(key: String, defValue: Long): Long {
        return sharedPreferences.getLong(key, defValue)
    }

    fun getString(key: String, defValue: String): String {
        // The elvis fallback keeps the return non-null even if the stored entry comes back null.
        return sharedPreferences.getString(key, defValue) ?: defValue
    }

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun putInt(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }

    fun putString(key: String, value: String?) {
        // Passing null removes the key, so a later getString returns defValue.
        sharedPreferences.edit().putString(key, value).apply()
    }
}
