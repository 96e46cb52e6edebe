/*
 * Defines a base tag string and two AdMob ad unit IDs, one native, one interstitial.
 */
package com.sec.free.vpn

const val BASE_TAG = "SEC VPN"
const val NATIVE_TEST_ID="ca-app-pub-3940256099942544/2247696110"
const val INTERSTITIAL_TEST_ID="ca-app-pub-3940256099942544/1033173712"
