package com.sec.free.vpn

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.sec.free.vpn.activity.HomeActivity.HomeActivity
import com.sec.free.vpn.activity.PRIVACY_POLICY_URL
import com.sec.free.vpn.activity.PrivacyPolicyActivity
import com.sec.free.vpn.activity.SplashActivity
import com.sec.free.vpn.activity.TryPurchaseActivity
import com.sec.free.vpn.billing.VpnBillingRepository
import com.sec.free.vpn.fragment.splash.SplashAgreeFragment
import com.sec.free.vpn.fragment.splash.SplashLoadingFragment
import com.sec.free.vpn.host.AppHost
import com.sec.free.vpn.preference.VpnRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start: consent, the privacy page, the loading page, the trial offer rule and the way home. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun host() {
            AppHost.startServer()
        }
    }

    /** A new install; the store's singleton outlives a test method's application. */
    @Before
    fun newInstall() {
        VpnRemoteConfig.instance.bAgree = false
        VpnRemoteConfig.instance.showTryPageTime = 0L
    }

    @After
    fun clean() {
        BillingClient.clearPurchasesForTest()
    }

    private fun startApp() {
        AppHost.reset()
        AppHost.answerVpnServiceBind()
        AppHost.launch(SplashActivity::class.java)
    }

    private val adShown get() = AppHost.texts().any { it.startsWith("Placeholder") }

    private fun page() = (AppHost.top as SplashActivity).supportFragmentManager.findFragmentById(R.id.container)

    /** Taps the link on [word]: a ClickableSpan there, reached through the view's LinkMovementMethod. */
    private fun tapLink(view: TextView, word: String) {
        assertTrue(view.movementMethod is LinkMovementMethod)
        val text = view.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .single { text.getSpanStart(it) == text.indexOf(word) && text.getSpanEnd(it) == text.indexOf(word) + word.length }
            .onClick(view)
        AppHost.follow()
    }

    @Test
    fun newUserAgreesOnceAndIsOfferedTheTrialOncePerDay() {
        startApp()
        assertTrue(page() is SplashAgreeFragment)

        tapLink(AppHost.view("privacy_policy") as TextView, "Privacy Policy")
        val policy = AppHost.top as PrivacyPolicyActivity
        assertEquals(PRIVACY_POLICY_URL, shadowOf(policy.findViewById<WebView>(R.id.policy_webview)).lastLoadedUrl)
        assertTrue("Privacy Policy" in AppHost.texts())
        // the toolbar's up arrow
        (AppHost.view("toolbar") as ViewGroup).let { bar ->
            (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageButton }.performClick()
        }
        AppHost.follow()
        assertTrue(page() is SplashAgreeFragment)

        AppHost.tap("start_button")
        assertTrue(page() is SplashLoadingFragment)
        AppHost.waitFor { adShown }
        AppHost.tap("close_button")
        // due: never shown before
        assertTrue(AppHost.top is TryPurchaseActivity)
        AppHost.tap("skip_button")
        assertTrue(AppHost.top is HomeActivity)

        // second start, same day: loading page, ad, home
        startApp()
        assertTrue(page() is SplashLoadingFragment)
        AppHost.waitFor { adShown }
        AppHost.tap("close_button")
        val home = AppHost.top as HomeActivity
        assertEquals(HomeActivity.FROM_SPLASH_AD, home.intent.getIntExtra(HomeActivity.PARAM_FROM, 0))
    }

    @Test
    fun vipUserWhoAgreesAfterTheTimerGoesStraightHome() {
        BillingClient.recordPurchaseForTest(VpnBillingRepository.SKU_YEAR)
        AppHost.waitFor { (AppHost.app as MyApplication).appContainer.userManager.isVip() }
        startApp()
        // the 8-second timer runs out on the consent page
        AppHost.settle(9000)
        AppHost.tap("start_button")
        // the trial offer would be due, but not for a VIP
        assertTrue(AppHost.top is HomeActivity)

        // the next start loads no ad for a VIP: the timer moves the splash on
        startApp()
        assertTrue(page() is SplashLoadingFragment)
        AppHost.waitFor(20_000) { AppHost.follow(); AppHost.top is HomeActivity }
        assertEquals(HomeActivity.FROM_SPLASH, AppHost.top.intent.getIntExtra(HomeActivity.PARAM_FROM, 0))
    }
}
