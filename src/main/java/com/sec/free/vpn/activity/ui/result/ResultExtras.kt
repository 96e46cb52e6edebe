package com.sec.free.vpn.activity.ui.result

/**
 * Keys of the extras that open the result page (DisconnectActivity).
 */
const val COUNTRY_CODE = "country_code"
const val SERVER_IP = "server_ip"
const val REGION_NAME = "region_name"
