/*
 * Steps SplashActivity reacts to by switching page or leaving for home.
 */
package com.sec.free.vpn.activity

enum class SplashState {
    DEFAULT, USER_AGREED, TIMEOUT, AD_DISMISSED, AGREE_CLICKED
}
