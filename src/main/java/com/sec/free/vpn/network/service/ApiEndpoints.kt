package com.sec.free.vpn.network.service

object ApiEndpoints{
    /**
     * Retrofit rejects a base URL that lacks this trailing slash.
     */
    const val BASE_URL_NORMAL = "https://vpn-api.example/"
    const val GET_SERVER_PATH = "v2/unlimited_vpn_verify_v2"
    const val GET_SERVER_PATH_TEST = "v2/unlimited_vpn_verify_test"
    const val VERIFY_SUBSCRIPTION = "v2/verify_subcription"

    /**
     * System property that points the app at another server (such as a local stand-in); its
     * value needs the trailing slash too. Unset, BASE_URL_NORMAL is used.
     */
    const val BASE_URL_PROPERTY = "vpn.api.base.url"

    fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY) ?: BASE_URL_NORMAL

}
