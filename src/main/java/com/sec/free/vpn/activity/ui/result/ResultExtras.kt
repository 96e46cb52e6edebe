package com.sec.free.vpn.activity.ui.result

/**
 * Private, so these extra keys can be used only within this file.
 */
private const val COUNTRY_CODE = "country_code"
private const val SERVER_IP = "server_ip"
private const val REGION_NAME = "region_name"
