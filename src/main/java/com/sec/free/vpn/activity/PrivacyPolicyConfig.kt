/*
 * Defines two shared string constants for showing the privacy policy page.
 */
package com.sec.free.vpn.activity


const val WEBVIEW_IS_PRIVACY_POLICY = "webview_is_privacy_policy"

const val PRIVACY_POLICY_URL = "http://privacy-host.example/terms/privacy-policy.html"
