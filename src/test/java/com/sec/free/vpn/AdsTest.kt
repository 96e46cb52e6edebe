package com.sec.free.vpn

import com.AdCache
import com.AdmobDataSource
import com.AdmobRepository
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.MobileAds
import com.sec.free.vpn.activity.DisconnectActivity
import com.sec.free.vpn.activity.HomeActivity.HomeActivity
import com.sec.free.vpn.activity.SplashActivity
import com.sec.free.vpn.activity.TryPurchaseActivity
import com.sec.free.vpn.billing.VpnBillingRepository
import com.sec.free.vpn.host.AppHost
import com.sec.free.vpn.preference.VpnRemoteConfig
import kotlinx.coroutines.runBlocking
import loader.adver.ad.AdInfo
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Ads as a user meets them: the splash ad, the connect and disconnect ads, and who sees none.
 * The billing data source lives as long as the JVM, so the VIP test (vip...) runs last.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class AdsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun host() {
            AppHost.startServer()
        }
    }

    @After
    fun clean() {
        MobileAds.setFailLoadsForTest(false)
    }

    private val adShown get() = AppHost.texts().any { it.startsWith("Placeholder ad") }

    /** Launches the app as the launcher does and agrees to the consent page if it shows. */
    private fun startApp() {
        AppHost.reset()
        AppHost.answerVpnServiceBind()
        AppHost.launch(SplashActivity::class.java)
        if (!VpnRemoteConfig.instance.bAgree) AppHost.tap("start_button")
    }

    /** Waits while the app runs and starts its next screens, until [done] holds. */
    private fun waitOn(done: () -> Boolean) = AppHost.waitFor(30_000) { AppHost.follow(); done() }

    private fun leaveSplash() {
        waitOn { AppHost.top !is SplashActivity }
        if (AppHost.top is TryPurchaseActivity) AppHost.tap("skip_button")
        assertTrue(AppHost.top is HomeActivity)
    }

    /** Leaves the result page and taps disconnect; the VPN state outlives the test's app. */
    private fun backHomeAndDisconnect() {
        AppHost.top.onBackPressed()
        AppHost.follow()
        AppHost.tap("oval")
    }

    /** The result page comes with no ad to close; so does disconnect. */
    private fun connectAndDisconnectWithoutAd() {
        AppHost.tap("oval")
        waitOn { AppHost.top is DisconnectActivity }
        backHomeAndDisconnect()
        AppHost.settle(3000)
        assertFalse(adShown)
    }

    @Test
    fun freeUserSeesSplashConnectAndDisconnectAds() {
        startApp()
        AppHost.waitFor { adShown }
        assertTrue(AppHost.top is SplashActivity)
        AppHost.tap("close_button")
        leaveSplash()

        AppHost.tap("oval")
        AppHost.waitFor { adShown }
        assertTrue(AppHost.top is HomeActivity)
        AppHost.tap("close_button")
        waitOn { AppHost.top is DisconnectActivity }

        backHomeAndDisconnect()
        AppHost.waitFor { adShown }
        AppHost.tap("close_button")
        assertFalse(adShown)
    }

    @Test
    fun cacheIsAskedFirstAndTakesNoExpiredAd() {
        val repository = AdmobRepository(AdmobDataSource(AppHost.app), AdCache.getInstance())
        val fresh = AdInfo("unit-fresh", Any())
        assertTrue(repository.addAdToCache(fresh))
        // loads fail, so only the cache can answer
        MobileAds.setFailLoadsForTest(true)
        assertSame(fresh, runBlocking { repository.loadNativeAd("unit-fresh") })

        val expired = AdInfo("unit-old", Any(), System.currentTimeMillis() - 2 * 3600 * 1000L)
        assertFalse(repository.addAdToCache(expired))
        assertNull(AdCache.getInstance().pollAd("unit-old"))
    }

    @Test
    fun vipUserSeesNoAds() {
        BillingClient.recordPurchaseForTest(VpnBillingRepository.SKU_MONTH)
        AppHost.waitFor { (AppHost.app as MyApplication).appContainer.userManager.isVip() }
        startApp()
        leaveSplash()
        connectAndDisconnectWithoutAd()
    }

    @Test
    fun failedLoadsLeadOnWithoutAd() {
        // a fresh process starts with an empty cache
        for (id in listOf(INTERSTITIAL_TEST_ID, NATIVE_TEST_ID)) while (AdCache.getInstance().pollAd(id) != null) Unit
        MobileAds.setFailLoadsForTest(true)
        startApp()
        leaveSplash()
        connectAndDisconnectWithoutAd()
    }
}
