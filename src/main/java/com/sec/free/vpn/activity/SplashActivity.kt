package com.sec.free.vpn.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.sec.free.vpn.MyApplication
import com.sec.free.vpn.R
import com.sec.free.vpn.activity.HomeActivity.HomeActivity
import com.sec.free.vpn.fragment.splash.SplashAgreeFragment
import com.sec.free.vpn.fragment.splash.SplashLoadingFragment
import com.sec.free.vpn.preference.VpnRemoteConfig
import com.sec.free.vpn.utils.DAY
import com.sec.free.vpn.utils.Logger
import com.sec.free.vpn.view_model.SplashViewModel
import com.sec.free.vpn.view_model.factory.currentInjector

/**
 * Launcher screen: the consent page until the user has agreed, then the loading page with the
 * splash ad, then home.
 */
class SplashActivity : BaseActivity() {
    companion object {
        private const val TAG = "SEC VPN SPLASH"
    }

    // the splash fragments share this model
    private val model: SplashViewModel by viewModels { currentInjector.createMainController(this) }

    /**
     * Set when the timer ran out while the consent page was still up; the ad is no longer shown
     * after that, so agreeing goes straight home.
     */
    private var timedOut = false

    override fun onExtraSetup() {
        // No extra setup needed for SplashActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        model.splashState.observe(this) { state ->
            Logger.log(TAG, "splash state : $state")
            when (state) {
                SplashState.DEFAULT -> showPage(SplashAgreeFragment.createInstance())
                SplashState.USER_AGREED -> showPage(SplashLoadingFragment.createInstance())
                SplashState.AGREE_CLICKED -> if (timedOut) {
                    goHome(HomeActivity.FROM_SPLASH)
                } else {
                    showPage(SplashLoadingFragment.createInstance())
                }
                SplashState.TIMEOUT -> if (VpnRemoteConfig.instance.bAgree) {
                    goHome(HomeActivity.FROM_SPLASH)
                } else {
                    timedOut = true
                }
                SplashState.AD_DISMISSED -> goHome(HomeActivity.FROM_SPLASH_AD)
            }
        }
    }

    /**
     * Only an empty container or the consent page is replaced; a page restored after recreation,
     * or the ad put into the container, stays.
     */
    private fun showPage(fragment: Fragment) {
        val current = supportFragmentManager.findFragmentById(R.id.container)
        if (current == null || (current is SplashAgreeFragment && fragment !is SplashAgreeFragment)) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
        }
    }

    /**
     * A non-VIP user sees the trial offer first, at most once a day; it goes on home itself.
     */
    private fun goHome(from: Int) {
        if (isFinishing) return
        val remoteConfig = VpnRemoteConfig.instance
        val now = System.currentTimeMillis()
        val isVip = (MyApplication.application as MyApplication).appContainer.userManager.isVip()
        val intent = Intent()
        if (!isVip && now - remoteConfig.showTryPageTime >= DAY) {
            remoteConfig.showTryPageTime = now
            intent.setClass(this, TryPurchaseActivity::class.java)
        } else {
            intent.setClass(this, HomeActivity::class.java)
            intent.putExtra(HomeActivity.PARAM_FROM, from)
        }
        Logger.log(TAG, "leave splash from : $from")
        startActivity(intent)
        finish()
    }
}
