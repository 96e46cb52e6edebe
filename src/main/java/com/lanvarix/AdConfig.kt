/*
 * Holds one public string constant, AD_BASE_TAG, for the com.lanvarix package.
 */
package com.lanvarix

public const val AD_BASE_TAG = "SEC VPN ADS SDK"
