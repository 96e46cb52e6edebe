package com.sec.free.vpn.network.service

object ApiEndpoints{
    /**
     * Retrofit rejects a base URL that lacks this trailing slash.
     */
    const val BASE_URL_NORMAL = "https://vpn-api.example/"
    const val GET_SERVER_PATH = "v2/unlimited_vpn_verify_v2"
    const val GET_SERVER_PATH_TEST = "v2/unlimited_vpn_verify_test"
    const val VERIFY_SUBSCRIPTION = "v2/verify_subcription"

}
