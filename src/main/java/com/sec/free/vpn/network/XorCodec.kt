package com.sec.free.vpn.network

import android.text.TextUtils
import com.sec.free.vpn.MyApplication
import com.sec.free.vpn.utils.SignatureUtils

// XORs the bytes with the app's signature SHA-1 string as a repeating key.
fun ByteArray.xorDecode(): String {
    val key = SignatureUtils.getSignatureSha1(MyApplication.application)
    if (TextUtils.isEmpty(key))
        return ""
    val keyBytes = key!!.toByteArray()
    val output = ByteArray(this.size)
    for (i in this.indices)
        output[i] = (this[i].toInt() xor keyBytes[i % keyBytes.size].toInt()).toByte()
    return String(output)
}
