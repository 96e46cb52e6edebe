/*
 * Declares two argument key strings that are visible only inside this file.
 */
package com.sec.free.vpn.fragment

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
