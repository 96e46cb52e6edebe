package com.sec.free.vpn.model

import com.google.gson.Gson

/**
 * Body of the config request. It carries no fields, so it is sent as "{}".
 */
class AdConfigRequest {

    fun describe(): String = Gson().toJson(this)

    companion object {
        fun create(): AdConfigRequest = AdConfigRequest()
    }
}
