/*
 * Each test opens home with the MobileAds test hook set to fail loads, then opens the location
 * screen and picks a row. In the free tab the pick must be highlighted and become the gateway of
 * the next connection. In the VIP tab a free user must reach the purchase page while the chosen
 * region id stays as it was.
 */
package com.sec.free.vpn

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.tabs.TabLayout
import com.sec.free.vpn.activity.DisconnectActivity
import com.sec.free.vpn.activity.HomeActivity.HomeActivity
import com.sec.free.vpn.activity.PurchaseActivity
import com.sec.free.vpn.activity.RegionActivity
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

/** The location screen: a chosen free region is highlighted and used; a VIP one asks a free user to pay. */
@RunWith(RobolectricTestRunner::class)
class RegionTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun host() {
            AppHost.startServer()
        }
    }

    @Before
    fun home() {
        MobileAds.setFailLoadsForTest(true)
        AppHost.reset()
        AppHost.launch(HomeActivity::class.java)
    }

    @After
    fun clean() = MobileAds.setFailLoadsForTest(false)

    /** Opens the location screen from home and waits for the list of [listId]. */
    private fun regions(listId: String, tab: Int = 0): RecyclerView {
        AppHost.tap("buttons")
        assertTrue(AppHost.top is RegionActivity)
        (AppHost.view("tablayout") as TabLayout).getTabAt(tab)!!.view.performClick()
        // The tab's page is laid out as it scrolls in.
        AppHost.waitFor { runCatching { (AppHost.view(listId) as RecyclerView).childCount > 0 }.getOrDefault(false) }
        return AppHost.view(listId) as RecyclerView
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so !! fails on
     * such a position.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun chosenFreeRegionIsHighlightedAndTheNextConnectionGoesThere() {
        val service = AppHost.answerVpnServiceBind()
        // The row position is taken to be the index in the served free-region list, so the screen
        // must list regions in that same order.
        val frankfurt = ConnectTest.served.freeRegion.indexOfFirst { it.name == "Frankfurt" }
        row(regions("free_recyclerView"), frankfurt).performClick()
        AppHost.follow()
        assertTrue(AppHost.top is HomeActivity)

        val list = regions("free_recyclerView")
        for (i in 0 until list.adapter!!.itemCount) {
            val shown = row(list, i).findViewById<View>(R.id.current_bg).visibility == View.VISIBLE
            assertEquals(i == frankfurt, shown)
        }
        AppHost.top.onBackPressed()
        AppHost.follow()

        AppHost.tap("oval")
        // Each round follows the started activities until the connection has brought up
        // DisconnectActivity.
        AppHost.waitFor { AppHost.follow(); AppHost.top is DisconnectActivity }
        // The connection uses the first server of the chosen region as its gateway.
        assertEquals(ConnectTest.served.freeRegion[frankfurt].servers[0].address, service.profile.gateway)
    }

    @Test
    fun vipRegionSendsAFreeUserToThePurchasePage() {
        val chosen = VpnRemoteConfig.instance.newCurrentId
        row(regions("vip_recyclerView", 1), 2).performClick()
        AppHost.follow()
        assertTrue(AppHost.top is PurchaseActivity)
        // The refused pick leaves the chosen region id unchanged.
        assertEquals(chosen, VpnRemoteConfig.instance.newCurrentId)
    }
}
