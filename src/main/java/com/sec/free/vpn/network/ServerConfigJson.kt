/*
 * Serializes a ConfigModel to JSON with a freshly created default Gson.
 */
package com.sec.free.vpn.network

import com.google.gson.Gson
import com.sec.free.vpn.model.ConfigModel

fun ConfigModel.toJson(): String {
    val gson = Gson()
    return gson.toJson(this)
}
