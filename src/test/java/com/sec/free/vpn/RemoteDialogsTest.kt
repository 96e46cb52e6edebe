/*
 * Remote config is read from a temporary JSON file whose path reaches FirebaseRemoteConfig through
 * a system property. remote() rewrites and activates that file, and startHome() opens home and
 * returns the dialog then showing, or null. Each test checks which dialog a start shows under the
 * settings it wrote.
 */
package com.sec.free.vpn

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sec.free.vpn.activity.HomeActivity.HomeActivity
import com.sec.free.vpn.host.AppHost
import com.sec.free.vpn.preference.AdPreferences
import com.sec.free.vpn.preference.VpnRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The dialogs that remote config drives on home: the question survey and the update prompt. */
@RunWith(RobolectricTestRunner::class)
class RemoteDialogsTest {
    companion object {
        /**
         * Created when the class loads, shared by all tests and deleted when the JVM exits.
         */
        private val settings: File = File.createTempFile("remote-config", ".json").apply { deleteOnExit() }

        @BeforeClass
        @JvmStatic
        fun host() {
            AppHost.startServer()
            // Starts as an empty object, so nothing is configured until a test writes settings.
            settings.writeText("{}")
            System.setProperty(FirebaseRemoteConfig.SETTINGS_FILE_PROPERTY, settings.path)
        }
    }

    private val storeUrl get() = "https://play.google.com/store/apps/details?id=${AppHost.app.packageName}"

    /** The settings as the next start fetches them (the installed version code is 1). */
    private fun remote(json: String) {
        settings.writeText(json)
        // Activated right away, so the next startHome() already reads the new settings.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    /** Opens home a moment after the install, as the app does after its splash. */
    private fun startHome(): AlertDialog? {
        AppHost.reset()
        AppHost.answerVpnServiceBind()
        AppHost.settle(1000)
        AppHost.launch(HomeActivity::class.java)
        return AppHost.dialog() as AlertDialog?
    }

    private fun AlertDialog.tapUpdate() {
        getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // follow() puts intents meant for other apps into AppHost.handedOut, where the tests read
        // the update button's intent.
        AppHost.follow()
    }

    /** The stores outlive a test's application: no update prompt shown yet, none configured. */
    @Before
    fun newInstall() {
        VpnRemoteConfig.instance.lastShowUpdateDialogVersion = 0
    }

    @After
    fun clean() {
        // Clears the configured prompt so that it does not come first in the other tests of this
        // class.
        AdPreferences.getInstance(AppHost.app).putString("update_url", "")
    }

    @Test
    fun questionDueIsAskedOnceAndTheAnswerLogged() {
        remote("""{"question": {"question": "Later?", "items": ["Yes~y"], "questionKey": "q_late", "dely_day": 3}}""")
        // With dely_day 3 the question is not yet due a moment after the install, so no dialog
        // shows.
        assertNull(startHome())

        remote(
            """{"question": {"question": "How did you find us?", "items": ["A friend~friend", "An ad~ad", "odd"],
            "selection_type": 0, "questionKey": "q_found", "dely_day": 0}}"""
        )
        val dialog = startHome()!!
        assertTrue("How did you find us?" in AppHost.texts())
        val list = dialog.listView
        // "odd" has no value and is left out
        assertEquals(2, list.count)
        // a single choice: the second pick replaces the first
        for (label in listOf("An ad", "A friend")) {
            val position = (0 until list.count).first { list.adapter.getItem(it) == label }
            // Each item is tapped at its position in the list, found by comparing the adapter's
            // labels.
            list.performItemClick(list.getChildAt(position), position, 0)
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.follow()
        val answer = FirebaseAnalytics.getLoggedEvents().last { it.name == "question_ans" }.params
        // Items are written as "label~value": "A friend~friend" shows "A friend" and answers
        // "friend". Only the last pick counts, and it is logged with a trailing "&".
        assertEquals("q_found" to "friend&", answer.getString("keyword") to answer.getString("answer"))
        assertEquals(AppHost.app.getString(R.string.thank_answer), ShadowToast.getTextOfLatestToast())

        // Once answered, the question is not asked again.
        assertNull(startHome())
    }

    @Test
    fun updatePromptShowsBelowTheVersionOncePerVersionAndAlwaysWhenMandatory() {
        remote("""{"update_version": 0}""")
        // update_version 0 is not above the installed version 1, so no prompt shows.
        assertNull(startHome())

        remote("""{"update_version": 2, "must_update_veriosn": 0}""")
        startHome()!!.onBackPressed()
        assertNull(AppHost.dialog())
        // Once dismissed, the prompt for version 2 is not shown again.
        assertNull(startHome())

        remote("""{"update_version": 2, "must_update_veriosn": 1}""")
        val mandatory = startHome()!!
        mandatory.onBackPressed()
        // A mandatory prompt ignores back and stays showing.
        assertTrue(mandatory.isShowing)
        mandatory.tapUpdate()
        assertEquals(Intent.ACTION_VIEW to storeUrl, AppHost.handedOut.single().let { it.action to it.dataString })
        // A mandatory prompt shows on every start, even though it was shown for this version
        // before.
        assertTrue(startHome()!!.isShowing)
    }

    @Test
    fun configuredPromptComesFirst() {
        remote("""{"update_version": 2}""")
        AdPreferences.getInstance(AppHost.app).apply {
            putString("update_url", "Version 2 is out")
            putString("update_content", "Faster connections.")
            putString("update_store_url", "https://example.com/get")
            putBoolean("update_cancelable", false)
        }
        val prompt = startHome()!!
        assertTrue(AppHost.texts().containsAll(listOf("Version 2 is out", "Faster connections.")))
        prompt.onBackPressed()
        // With update_cancelable false, back leaves the configured prompt showing.
        assertTrue(prompt.isShowing)
        prompt.tapUpdate()
        assertEquals("https://example.com/get", AppHost.handedOut.single().dataString)
        // the remote prompt was not shown beside it
        assertNull(AppHost.dialog())
    }
}
