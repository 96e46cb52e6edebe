package com.sec.free.vpn

import android.text.format.DateFormat
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.sec.free.vpn.activity.HomeActivity.HomeActivity
import com.sec.free.vpn.activity.PurchaseActivity
import com.sec.free.vpn.activity.TryPurchaseActivity
import com.sec.free.vpn.activity.VIPPlanActivity
import com.sec.free.vpn.billing.VpnBillingRepository
import com.sec.free.vpn.billing.formatMonthlyPrice
import com.sec.free.vpn.host.AppHost
import com.sec.free.vpn.preference.VpnRemoteConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlin.math.abs

/**
 * Premium: the purchase page, its billing flows, the VIP state and the plan page.
 * The billing data source lives as long as the JVM, so the tests that make the user VIP run last.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class PremiumTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun host() {
            AppHost.startServer()
        }
    }

    /**
     * A getter, not a stored value: Robolectric gives each test method a new application, so the
     * container is looked up again on every use.
     */
    private val container get() = (AppHost.app as MyApplication).appContainer
    private val purchaseClicks get() = FirebaseAnalytics.getLoggedEvents().filter { it.name == "purchase_click" }

    private fun startHome() {
        AppHost.reset()
        AppHost.answerVpnServiceBind()
        AppHost.launch(HomeActivity::class.java)
    }

    private fun vipItem() = (AppHost.view("nav_view") as NavigationView).menu.findItem(R.id.vip)

    private fun openVipItem() {
        (AppHost.view("nav_view") as NavigationView).menu.performIdentifierAction(R.id.vip, 0)
        AppHost.settle(400)
        AppHost.follow()
    }

    /**
     * Blocks the test thread until billingFlowInProcess emits, and returns that first value.
     */
    private fun flowInProcess() = runBlocking { container.vpnBillingRepository.billingFlowInProcess.first() }

    @Test
    fun billingFlowThatEndsUnpaidLeavesTheUserFree() {
        startHome()
        openVipItem()
        AppHost.waitFor { "$9.99" in AppHost.texts() }
        // Clicked without follow(): the stub posts its USER_CANCELED answer on the main looper, so
        // the flag is still true just after the click.
        AppHost.view("month_vip_button").performClick()
        assertTrue(flowInProcess())
        // follow() settles the looper and delivers USER_CANCELED, so the flag drops, the user
        // stays free and the purchase page stays on top.
        AppHost.follow()
        assertFalse(flowInProcess())
        assertFalse(container.userManager.isVip())
        assertTrue(VpnRemoteConfig.instance.purchase_sku_id.isNullOrEmpty())
        assertNull(AppHost.dialog())
        assertTrue(AppHost.top is PurchaseActivity)
        assertEquals(VpnBillingRepository.SKU_MONTH, purchaseClicks.last().params.getString("key"))
    }

    @Test
    fun formatMonthlyPriceKeepsTheCurrencyAndRoundsHalfUp() {
        fun sku(price: String, micros: Long) =
            SkuDetails("""{"productId":"x","price":"$price","price_amount_micros":$micros}""")
        // 59,990,000 micros is 59.99, and 59.99 / 12 = 4.9991..., which rounds to 5.00 with the
        // price text's "$" kept.
        assertEquals("$5.00", sku("$59.99", 59_990_000).formatMonthlyPrice(12))
        // 121,500,000 micros is 121.50, and 121.50 / 12 is exactly 10.125: rounding half up gives
        // 10.13, where rounding half to even would give 10.12.
        assertEquals("$10.13", sku("$121.50", 121_500_000).formatMonthlyPrice(12))
        // 12,000 / 12 = 1,000; the "₩" of the price text is kept and its grouping comma is not.
        assertEquals("₩1000.00", sku("₩12,000", 12_000_000_000).formatMonthlyPrice(12))
    }

    @Test
    fun purchaseRecordedByTheTestMakesTheUserVipIsVerifiedAndFillsThePlanPage() {
        startHome()
        assertEquals("Upgrade plan", vipItem().title.toString())
        openVipItem()
        AppHost.waitFor { "$59.99" in AppHost.texts() }
        assertTrue(
            AppHost.texts().containsAll(
                listOf("$9.99", "$59.99", "Only $5.00 per month, billed yearly", "3 days free, then $9.99")
            )
        )

        // Recorded before the tap, so the stub's flow for SKU_MONTH finds the purchase and
        // delivers it with OK instead of USER_CANCELED.
        BillingClient.recordPurchaseForTest(VpnBillingRepository.SKU_MONTH)
        AppHost.tap("month_vip_button")
        val user = container.userManager
        AppHost.waitFor { user.purchaseRecord().value != null }
        assertTrue(user.isVip())
        // the local server's record: a month from the request
        val expiry = user.purchaseRecord().value!!.expiredTime
        assertTrue(abs(expiry - ZonedDateTime.now(ZoneOffset.UTC).plusMonths(1).toInstant().toEpochMilli()) < 60_000)

        // the VIP gets the rate dialog; its button leads home, where the item now opens the plan
        AppHost.tap("enjoy_button")
        assertTrue(AppHost.top is HomeActivity)
        assertEquals("Premium plan", vipItem().title.toString())
        openVipItem()
        assertTrue(AppHost.top is VIPPlanActivity)
        // 30L keeps the product in Long, since 30 * 24 * 60 * 60 * 1000 = 2,592,000,000 is more
        // than Int's 2,147,483,647.
        val renew = VpnRemoteConfig.instance.purchaseTime + 30L * 24 * 60 * 60 * 1000
        assertTrue(
            AppHost.texts().containsAll(
                listOf(
                    "1 Month premium",
                    DateFormat.format("yyyy-MM-dd", renew).toString(),
                    DateFormat.format("yyyy MM/dd", expiry).toString()
                )
            )
        )
    }

    @Test
    fun vipUserGetsTheRateDialogInsteadOfABillingFlow() {
        BillingClient.recordPurchaseForTest(VpnBillingRepository.SKU_YEAR)
        AppHost.waitFor { container.userManager.isVip() }
        AppHost.reset()
        AppHost.launch(TryPurchaseActivity::class.java)
        AppHost.view("continue_button").performClick()
        assertFalse(flowInProcess())
        AppHost.follow()
        AppHost.tap("enjoy_button")
        assertTrue(AppHost.top is HomeActivity)

        // the purchase page greets a VIP with the dialog, and its buttons start no flow
        AppHost.launch(PurchaseActivity::class.java)
        // view() fails with an error when no view has this id on the dialog or the page, so this
        // line checks that the rate dialog came up on launch.
        AppHost.view("enjoy_button")
        val clicks = purchaseClicks.size
        for (button in listOf("month_vip_button", "year_vip_button", "try_free")) {
            AppHost.view(button).performClick()
            assertFalse(flowInProcess())
        }
        // None of the three clicks logged a purchase_click for the VIP.
        assertEquals(clicks, purchaseClicks.size)
    }
}
