package com.sec.free.vpn.fragment

/**
 * Private to this file, so other files may reuse these names.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
