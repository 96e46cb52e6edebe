/*
 * Walks the navigation drawer, the feedback form and the result page. Each action is checked
 * through what the app leaves behind: the screen on top, the intents collected in
 * AppHost.handedOut, the latest toast and the logged analytics events. handedOut() insists on
 * exactly one new intent and empties the list, so every check starts from nothing. back() presses
 * back and follows, so the previous screen is on top again before the next drawer item is opened.
 */
package com.sec.free.vpn

import android.content.Intent
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.sec.free.vpn.activity.AboutActivity
import com.sec.free.vpn.activity.AppUseVpnActivity
import com.sec.free.vpn.activity.DisconnectActivity
import com.sec.free.vpn.activity.FAQActivity
import com.sec.free.vpn.activity.FeedbackActivity
import com.sec.free.vpn.activity.HomeActivity.HomeActivity
import com.sec.free.vpn.activity.PrivacyPolicyActivity
import com.sec.free.vpn.activity.ui.result.COUNTRY_CODE
import com.sec.free.vpn.activity.ui.result.REGION_NAME
import com.sec.free.vpn.activity.ui.result.SERVER_IP
import com.sec.free.vpn.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The drawer's pages and links, the feedback e-mail, and the result page's stars and share. */
@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun host() {
            AppHost.startServer()
        }
    }

    /**
     * The store page address built from the app's own package name; sharing, rating and five stars
     * must all use it.
     */
    private val storeUrl get() = "https://play.google.com/store/apps/details?id=${AppHost.app.packageName}"

    /**
     * Returns the most recent event with that name. last throws when none was logged, so a bare
     * call works as an assertion.
     */
    private fun lastEvent(name: String) = FirebaseAnalytics.getLoggedEvents().last { it.name == name }

    /** The one intent handed to Android since the last call. */
    private fun handedOut(): Intent = AppHost.handedOut.single().also { AppHost.handedOut.clear() }

    private fun back() {
        AppHost.top.onBackPressed()
        AppHost.follow()
    }

    @Before
    fun start() {
        // Each test starts from a reset host with the VPN service bind answered.
        AppHost.reset()
        AppHost.answerVpnServiceBind()
    }

    @Test
    fun eachDrawerItemStartsTheScreenOrIntentItNames() {
        AppHost.launch(HomeActivity::class.java)
        // Runs a drawer item's action, gives the drawer 400 ms to close, then follows to whatever
        // screen the action started.
        fun open(item: Int) {
            (AppHost.view("nav_view") as NavigationView).menu.performIdentifierAction(item, 0)
            AppHost.settle(400)
            AppHost.follow()
        }
        open(R.id.app_use)
        assertTrue(AppHost.top is AppUseVpnActivity)
        back()

        // Share hands out a chooser that wraps the real share intent; the text of that inner
        // intent is the store URL.
        open(R.id.nav_share)
        val chooser = handedOut()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(storeUrl, share.getStringExtra(Intent.EXTRA_TEXT))
        // Called only so the test fails if no share_click event was logged.
        lastEvent("share_click")

        open(R.id.nav_about)
        assertTrue(AppHost.top is AboutActivity)
        // The about page shows the version as the text "V 1.0".
        assertTrue("V 1.0" in AppHost.texts())
        AppHost.tap("about_rate")
        assertEquals(storeUrl, handedOut().dataString)
        AppHost.tap("about_privacy_policy")
        assertTrue(AppHost.top is PrivacyPolicyActivity)
        back()
        back()

        open(R.id.nav_faq)
        val list = AppHost.view("list") as ExpandableListView
        // Clicking the first group expands it, so the first FAQ answer becomes visible text.
        list.performItemClick(list.getChildAt(0), 0, 0)
        AppHost.settle()
        assertTrue(AppHost.app.resources.getStringArray(R.array.faq_answers)[0] in AppHost.texts())
        back()

        open(R.id.nav_feedback)
        assertTrue(AppHost.top is FeedbackActivity)
        back()

        open(R.id.nav_rate)
        val rate = handedOut()
        assertEquals(Intent.ACTION_VIEW to storeUrl, rate.action to rate.dataString)
        // The event name is matched exactly as the app logs it.
        lastEvent("reate_us_click")
    }

    @Test
    fun feedbackMailCarriesTheTickedProblemsMessageAndAddressAndAnEmptyFormIsNotSent() {
        AppHost.launch(FeedbackActivity::class.java)
        (AppHost.view("feed_user_email") as EditText).setText(" me@example.com ")
        // With no problem ticked and no message, nothing is handed out, even though an address was
        // typed.
        AppHost.tap("mailto")
        assertTrue(AppHost.handedOut.isEmpty())

        // "q3" is tapped twice and so ends unticked, leaving q1 and q4. The mail body lists the
        // ticked problems' labels in that order, then the trimmed message, then the trimmed
        // address after "E-mail: ".
        for (problem in listOf("q1", "q3", "q4", "q3")) AppHost.tap("feed_problem_group_$problem")
        (AppHost.view("feed_problem_message") as EditText).setText("It drops at night ")
        AppHost.tap("mailto")
        val mail = handedOut()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@example.com", mail.dataString)
        // The recipient of the mail is the same address the form shows.
        assertEquals("support@example.com", (AppHost.view("feed_snap_email") as TextView).text.toString())
        assertEquals(
            "Cannot connect\nSomething else\nIt drops at night\nE-mail: me@example.com",
            mail.getStringExtra(Intent.EXTRA_TEXT)
        )
    }

    @Test
    fun starsLightUpToTheTappedOneFourOrFewerThankAndFiveOpensTheStore() {
        // Opens the result page directly with its three extras, without connecting first.
        AppHost.launch(
            DisconnectActivity::class.java,
            Intent(AppHost.app, DisconnectActivity::class.java)
                .putExtra(REGION_NAME, "Frankfurt").putExtra(SERVER_IP, "198.51.100.30").putExtra(COUNTRY_CODE, "de")
        )
        // Stars are compared by constant state, because each getDrawable call returns a new
        // Drawable object that shares the resource's constant state.
        val yellow = ContextCompat.getDrawable(AppHost.app, R.drawable.star_yellow)!!.constantState
        fun lit() = (1..5).filter { (AppHost.view("iv_score$it") as ImageView).drawable.constantState == yellow }

        // Three stars: stars 1 to 3 light up, a thank-you toast shows, "3" is logged, and nothing
        // is handed out.
        AppHost.tap("iv_score3")
        AppHost.settle(1000)
        assertEquals(listOf(1, 2, 3), lit())
        assertEquals(AppHost.app.getString(R.string.dialog_score_toast_msg2), ShadowToast.getTextOfLatestToast())
        assertEquals("3", lastEvent("rateus_click").params.getString("rateus_score"))
        assertTrue(AppHost.handedOut.isEmpty())

        // Five stars light every star and also hand out the store page; it is checked after the
        // settle and follow.
        AppHost.tap("iv_score5")
        AppHost.settle(1000)
        AppHost.follow()
        assertEquals(listOf(1, 2, 3, 4, 5), lit())
        assertEquals(storeUrl, handedOut().dataString)
        assertEquals("5", lastEvent("rateus_click").params.getString("rateus_score"))

        // The share button wraps the same store URL in a chooser.
        AppHost.tap("share_button")
        val share = handedOut().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(storeUrl, share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
