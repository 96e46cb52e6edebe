/*
 * Checks the per-app bypass list from three sides. First, turning off an app's switch on the app
 * list screen puts that app in the next VPN profile's excluded apps. Second, only the current
 * user's installed apps are listed. Third, a saved DisallowList reloads without uninstalled
 * packages. Before each test, apps() clears the stored selection, makes ad loads fail, resets the
 * host and installs two apps; the ad-load failure is undone after each test.
 */
package com.sec.free.vpn

import android.text.SpannedString
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.navigation.NavigationView
import com.sec.free.vpn.activity.AppUseVpnActivity
import com.sec.free.vpn.activity.DisconnectActivity
import com.sec.free.vpn.activity.HomeActivity.HomeActivity
import com.sec.free.vpn.host.AppHost
import com.sec.free.vpn.model.DisallowList
import com.sec.free.vpn.preference.VpnRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Apps that bypass the VPN: chosen on their screen, kept, and excluded from the connection. */
@RunWith(RobolectricTestRunner::class)
class AppsBypassTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun host() {
            AppHost.startServer()
        }
    }

    @Before
    fun apps() {
        // Clears the stored selection, so every listed app starts switched on and choices from
        // earlier tests do not carry over.
        VpnRemoteConfig.instance.selectedApps = ""
        MobileAds.setFailLoadsForTest(true)
        AppHost.reset()
        AppHost.installApps("org.example.browser" to "Browser", "org.example.mail" to "Mail")
    }

    @After
    fun clean() = MobileAds.setFailLoadsForTest(false)

    @Test
    fun appTurnedOffIsExcludedFromTheNextConnection() {
        // The returned service records the profile the app hands over on connect; it is read at
        // the end of the test.
        val service = AppHost.answerVpnServiceBind()
        AppHost.launch(HomeActivity::class.java)
        (AppHost.view("nav_view") as NavigationView).menu.performIdentifierAction(R.id.app_use, 0)
        AppHost.waitFor { AppHost.follow(); AppHost.top is AppUseVpnActivity }
        val list = AppHost.view("applist") as RecyclerView
        // Exactly the two apps installed in apps() are listed.
        AppHost.waitFor { list.childCount == 2 }
        // The row is found by its label rather than its position, so the check holds whatever
        // order the list uses.
        val mail = (0 until 2).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.item_app_name).text == "Mail" }
        val switch = mail.findViewById<SwitchCompat>(R.id.item_switch)
        // An app missing from the stored selection starts switched on; one click turns it off.
        assertTrue(switch.isChecked)
        switch.performClick()

        AppHost.top.onBackPressed()
        AppHost.follow()
        // The selection may be saved after the screen closes, so the connect waits until the
        // preference holds a value.
        AppHost.waitFor { VpnRemoteConfig.instance.selectedApps!!.isNotEmpty() }
        AppHost.tap("oval")
        AppHost.waitFor { AppHost.follow(); AppHost.top is DisconnectActivity }
        assertEquals(listOf("org.example.mail"), service.profile.excludedApps)
    }

    @Test
    fun appsOfOtherUsersAreLeftOutAndStyledLabelsListed() {
        // A SpannedString label must still be listed by its plain text, while the app installed
        // for another user must not appear at all.
        AppHost.installApps("org.example.maps" to SpannedString("Maps"))
        AppHost.installApps("org.example.work" to "Work", forThisUser = false)
        AppHost.launch(AppUseVpnActivity::class.java)
        val list = AppHost.view("applist") as RecyclerView
        AppHost.waitFor { list.adapter != null }
        // Gives the adapter time to bind its rows before they are read.
        AppHost.settle()
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.item_app_name).text.toString() }
        assertEquals(listOf("Browser", "Mail", "Maps"), names.sorted())
    }

    @Test
    fun savedListIsRestoredWithoutUninstalledApps() {
        // Saves a list naming one installed app and one that was never installed.
        DisallowList().apply {
            addPackage("org.example.mail")
            addPackage("org.example.gone")
            save()
        }
        AppHost.waitFor { VpnRemoteConfig.instance.selectedApps!!.isNotEmpty() }
        // The instance returned here keeps the installed package, drops the missing one, and
        // leaves an installed app that was never added allowed.
        val restored = DisallowList.getInstance()
        assertTrue(restored.isDisallowed("org.example.mail"))
        assertFalse(restored.isDisallowed("org.example.gone"))
        assertFalse(restored.isDisallowed("org.example.browser"))
    }
}
