/*
 * Provides the disallow-list GET, a JSON POST to the verify endpoint, network checks and an XOR
 * decoder keyed by the app signature. Each request builds a new OkHttpClient and runs
 * synchronously, so callers must stay off the main thread.
 */
package com.sec.free.vpn.network

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.sec.free.vpn.MyApplication
import com.sec.free.vpn.utils.Logger
import com.sec.free.vpn.utils.SignatureUtils
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

const val verifyUrl = "https://verify.vpn.example/servers/unlimited_vpn_verify"
const val disallowsUrl =
    "https://packages.vpn.example/pkgjson"

private val JSON: MediaType = "application/json; charset=utf-8".toMediaType()

fun jsonMediaType() = JSON

fun fetchDisallowList(): String {
    val client = OkHttpClient()
    val request = Request.Builder()
        .url(disallowsUrl)
        .build()
    // A null body makes the !! below throw NullPointerException, and the HTTP status is never
    // checked.
    val ret = FirebasePerfOkHttpClient.execute(client.newCall(request)).body?.string()
    Logger.log("disallow app : ", ret!!)
    return ret

}

@Throws(IOException::class)
fun verifyVpn(body: String): String? {
    val client = OkHttpClient()
    val requestBody = body.toRequestBody(JSON)
    val request = Request.Builder().url(verifyUrl).post(requestBody).build()
    return FirebasePerfOkHttpClient.execute(client.newCall(request)).body?.string()
}

fun hasNetwork(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = cm.activeNetworkInfo
    // Returns false both when there is no active network and when the active one reports
    // unavailable.
    return activeNetwork?.isAvailable == true
}

fun hasNetwork(): Boolean {
    val cm =
        MyApplication.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = cm.activeNetworkInfo;
    return activeNetwork?.isAvailable == true

}

// XORs the data with the app's signature SHA-1 string as a repeating key.
fun decodeXor(data: ByteArray): String {
    val key = SignatureUtils.getSignatureSha1(MyApplication.application!!)
    // With no signature key it returns an empty string, which also keeps the modulo below from
    // dividing by zero.
    if (TextUtils.isEmpty(key)) {
        return "";
    }
    val keyBytes = key!!.toByteArray()
    val output = ByteArray(data.size)
    for (i in data.indices) {
        // The key repeats over the data, so with a 3-byte key, index 5 uses key byte 2.
        val keyByte = keyBytes[i % keyBytes.size]
        output[i] = (data[i].toInt() xor keyByte.toInt()).toByte()
    }
    // The decoded bytes become text in the platform default charset.
    return String(output)
}
