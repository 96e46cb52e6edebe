/*
 * Runs the connect flow against the local server. Each test resets the host, clears the cached
 * remote config, makes ad loads fail and opens the home screen. The companion keeps the first
 * bound VpnStateService for the whole class. The expected regions come from the same servers.json
 * that the server serves, parsed into ConfigModel, so the screen texts and the service's profile
 * are compared with that data.
 */
package com.sec.free.vpn

import android.widget.ImageView
import android.widget.TextView
import app.vpn.util.findRegion
import com.google.android.gms.ads.MobileAds
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sec.free.vpn.activity.DisconnectActivity
import com.sec.free.vpn.activity.HomeActivity.HomeActivity
import com.sec.free.vpn.host.AppHost
import com.sec.free.vpn.model.ConfigModel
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
import org.robolectric.shadows.ShadowToast
import org.strongswan.android.logic.VpnStateService

/** Connect from home, the result page, disconnect; the region rule, the config cache, a failed connect. */
@RunWith(RobolectricTestRunner::class)
class ConnectTest {
    /**
     * served reads only the "config" member of the resource file's top-level object; the !! fails
     * class setup if the resource is absent.
     */
    companion object {
        /** The app's strongSwan client binds once per process and keeps that service. */
        private var service: VpnStateService? = null

        /** The local server's data file. */
        val served: ConfigModel = Gson().fromJson(
            JsonParser.parseString(ConnectTest::class.java.getResource("/com/sec/free/vpn/server/servers.json")!!.readText())
                .asJsonObject["config"], ConfigModel::class.java
        )

        @BeforeClass
        @JvmStatic
        fun host() {
            AppHost.startServer()
        }
    }

    @Before
    fun home() {
        // An empty remoteJson means there is no cached config, so a connect has to fetch one from
        // the server.
        VpnRemoteConfig.instance.remoteJson = ""
        MobileAds.setFailLoadsForTest(true)
        AppHost.reset()
        // Only the first service is kept; answers returned by later binds are dropped.
        AppHost.answerVpnServiceBind().let { if (service == null) service = it }
        AppHost.launch(HomeActivity::class.java)
    }

    @After
    fun clean() {
        MobileAds.setFailLoadsForTest(false)
        // The load delay is reset as well, so the slow-ad case does not carry into later tests.
        MobileAds.setLoadDelayForTest(0)
    }

    private fun text(id: String) = (AppHost.view(id) as TextView).text.toString()

    @Test
    fun connectShowsTheResultPageThenDisconnects() {
        AppHost.tap("oval")
        AppHost.waitFor { AppHost.follow(); AppHost.top is DisconnectActivity }
        // With no region saved, the result page shows the free list's region of type "opt".
        val optimal = served.freeRegion.first { it.type == "opt" }
        assertEquals(optimal.name, text("region_name"))
        // The address shown must be the profile's gateway, and that gateway must be one of the
        // optimal region's servers.
        val gateway = service!!.profile.gateway
        assertEquals(gateway, text("server_ip"))
        assertTrue(optimal.servers.any { it.address == gateway })
        assertEquals(R.drawable.flag_opt, shadowOf((AppHost.view("region_iocn") as ImageView).drawable).createdFromResId)
        // Two seconds after connecting, the duration reads 00:00:02 in hours:minutes:seconds.
        AppHost.settle(2000)
        assertEquals("00:00:02", text("duration_content"))
        // The fetched config is kept for the next connection.
        assertTrue(VpnRemoteConfig.instance.remoteJson!!.contains(gateway))

        AppHost.top.onBackPressed()
        AppHost.follow()
        AppHost.tap("oval")
        // The home title is checked only once the service reports DISABLED.
        AppHost.waitFor { service!!.state == VpnStateService.State.DISABLED }
        AppHost.settle()
        assertEquals(AppHost.app.getString(R.string.state_disabled), text("circle_title"))
    }

    @Test
    fun connectEndsWhenTheAdIsSlowOrTheServerIsDown() {
        // the connect ad takes longer than the 3 s that the connect waits for it
        MobileAds.setFailLoadsForTest(false)
        MobileAds.setLoadDelayForTest(5000)
        AppHost.tap("oval")
        // The 20 s limit leaves room for the time the connect spends waiting on the ad before the
        // result page opens.
        AppHost.waitFor(20_000) { AppHost.follow(); AppHost.top is DisconnectActivity }
        AppHost.top.onBackPressed()
        AppHost.follow()
        AppHost.tap("oval")
        AppHost.waitFor { service!!.state == VpnStateService.State.DISABLED }

        // Drops the config cached by the first connect, so the second connect must ask the server.
        VpnRemoteConfig.instance.remoteJson = ""
        AppHost.withServerDown {
            AppHost.tap("oval")
            // The toast is awaited inside the block, while the server is still down.
            AppHost.waitFor { ShadowToast.getTextOfLatestToast() != null }
        }
        assertEquals(AppHost.app.getString(R.string.connect_failed), ShadowToast.getTextOfLatestToast())
        assertTrue(AppHost.top is HomeActivity)
    }

    @Test
    fun savedIdPicksItsRegionElseTheOptimalOneOfItsList() {
        // A known id maps to its own region: "free_Frankfurt" gives Frankfurt. An unknown name
        // falls back to the optimal region of the list its prefix names: "free_Atlantis" gives the
        // free "opt" region, which is not VIP-only, and "vip_Atlantis" gives the VIP one.
        assertEquals("Frankfurt", served.findRegion("free_Frankfurt").name)
        assertEquals("opt", served.findRegion("free_Atlantis").type)
        assertTrue(!served.findRegion("free_Atlantis").isVipOnly)
        assertEquals("London", served.findRegion("vip_London").name)
        val vipOptimal = served.findRegion("vip_Atlantis")
        assertTrue(vipOptimal.type == "opt" && vipOptimal.isVipOnly)
    }

    @Test
    fun cachedConfigIsUsedAndAServerWithoutGatewayFails() {
        // A cached config is served without asking the server: here its only server has no address.
        val cached = served.copy(freeRegion = served.freeRegion.map { it.copy(servers = listOf(it.servers[0].copy(address = ""))) })
        // Stored in the same JSON form that a fetch leaves behind; each free region keeps only its
        // first server, with a blank address.
        VpnRemoteConfig.instance.remoteJson = Gson().toJson(cached)
        AppHost.tap("oval")
        AppHost.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(AppHost.app.getString(R.string.connect_failed), ShadowToast.getTextOfLatestToast())
        // The empty address still reaches the profile as its gateway, the service stays DISABLED,
        // and the app remains on home.
        assertEquals("", service!!.profile.gateway)
        assertEquals(VpnStateService.State.DISABLED, service!!.state)
        assertTrue(AppHost.top is HomeActivity)
    }
}
