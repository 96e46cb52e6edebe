/*
 * Drives the app by hand rather than checking it. start() resets the host, answers the VPN service
 * bind, installs apps and launches the splash screen with a launcher intent, then reads the
 * start.actions system property, splits it on ';' and passes each non-empty step to play. play
 * splits a step into a name before the first ':' and an argument after it, acts on the current
 * screen or dialog, then calls AppHost.follow so a screen the action started is on top before show
 * reads AppHost.top. show keeps one counter across all steps, and that counter numbers both the
 * printed block and the snapshot file.
 */
package com.sec.free.vpn

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.sec.free.vpn.activity.SplashActivity
import com.sec.free.vpn.host.AppHost
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start, not a test: launches SplashActivity as the launcher does, with the host's part
 * done by AppHost, then plays the steps given in -Dstart.actions (separated by ';'):
 *   tap:ID  text:ID=words  back  wait:SECONDS  menu:ITEM_ID  item:LIST_ID:N[:ID in the row]  dialog:positive|negative
 * (item also picks tab N of a TabLayout). A few launchable apps are installed, as on a device.
 * After each step it prints the screen's visible texts and the intents handed to other apps, and
 * writes the screen to target/screens/NN-Screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class AppStartExample {
    /**
     * Starts the host's server once for the whole class, before the test method runs.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun host() {
            AppHost.startServer()
        }
    }

    /**
     * Counts the screens shown so far. It starts at 0 and show raises it before use, so the launch
     * screen is number 1 and its file prefix is 01.
     */
    private var shown = 0

    @Test
    fun start() {
        // The bind answer and the installed apps are set up before the launch, so the splash
        // screen finds them when it starts.
        AppHost.reset()
        AppHost.answerVpnServiceBind()
        // Three labelled launchable packages, so screens that list installed apps have entries to
        // show.
        AppHost.installApps("org.example.browser" to "Browser", "org.example.mail" to "Mail", "org.example.maps" to "Maps")
        AppHost.launch(
            SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(AppHost.app, SplashActivity::class.java)
        )
        show("start")
        // With no property set, the default empty string splits into one empty step, which the
        // isEmpty check skips, so only the start screen is shown. Example: "tap:oval; wait:3"
        // gives the steps "tap:oval" and "wait:3" after trimming.
        for (step in System.getProperty("start.actions", "").split(';').map { it.trim() }) {
            if (step.isEmpty()) continue
            // A step that fails with IllegalStateException, such as error() for an unknown step or
            // a view that is no list, is reported and the run goes on. Other exceptions end the
            // test: a failed cast, a NumberFormatException from a bad number, or the
            // NullPointerException from a !!.
            try {
                play(step)
            } catch (e: IllegalStateException) {
                println("==== '$step' not done: ${e.message}")
            }
            // show reads AppHost.top, so it is skipped once the last screen has closed.
            if (AppHost.stack.isEmpty()) {
                println("==== after '$step': the app is closed")
                return
            }
            show(step)
        }
    }

    private fun play(step: String) {
        // For "wait:3" the name is "wait" and the argument is "3". A step with no ':', such as
        // "back", gets an empty argument.
        val name = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (name) {
            "tap" -> AppHost.tap(arg)
            "text" -> (AppHost.view(arg.substringBefore('=')) as EditText).setText(arg.substringAfter('='))
            "back" -> AppHost.dialog()?.onBackPressed() ?: AppHost.top.onBackPressed()
            "wait" -> AppHost.settle(arg.toLong() * 1000)
            "menu" -> {
                // Resolves a menu item's resource name, for example "app_use", to its id at run
                // time. getIdentifier returns 0 for an unknown name.
                val id = AppHost.app.resources.getIdentifier(arg, "id", AppHost.app.packageName)
                (AppHost.view("nav_view") as NavigationView).menu.performIdentifierAction(id, 0)
                // the drawer closes before its item's action runs
                AppHost.settle(1000)
            }
            "item" -> {
                // Appending "" ensures a third element exists. So "applist:1" yields ("applist",
                // 1, "") and clicks the whole row, while "applist:1:item_switch" clicks the view
                // with that id inside row 1.
                val (listId, position, inRow) = (arg.split(':') + "").let { Triple(it[0], it[1].toInt(), it[2]) }
                // Dispatches on the view's actual type. For a RecyclerView only a row that
                // currently has a bound view holder can be clicked; otherwise the !! throws.
                when (val list = AppHost.view(listId)) {
                    is RecyclerView -> list.findViewHolderForAdapterPosition(position)!!.itemView.let {
                        if (inRow.isEmpty()) it
                        else it.findViewById<View>(AppHost.app.resources.getIdentifier(inRow, "id", AppHost.app.packageName))
                    }.performClick()
                    is TabLayout -> list.getTabAt(position)!!.view.performClick()
                    is ListView -> list.performItemClick(list.getChildAt(position), position, 0)
                    else -> error("$listId is no list")
                }
            }
            "dialog" -> (AppHost.dialog() as AlertDialog).getButton(
                if (arg == "negative") AlertDialog.BUTTON_NEGATIVE else AlertDialog.BUTTON_POSITIVE
            ).performClick()
            else -> error("unknown step $step")
        }
        // Lets any screen the action started come up, so the following show sees it.
        AppHost.follow()
    }

    private fun show(step: String) {
        shown++
        val screen = AppHost.top.javaClass.simpleName
        // Adds " + dialog" when a dialog is open, giving for example "==== [2] after 'tap:oval':
        // HomeActivity + dialog".
        println("==== [$shown] after '$step': $screen" + (AppHost.dialog()?.let { " + dialog" } ?: ""))
        AppHost.texts().forEach { println("  | $it") }
        // Prints each outgoing intent with its extras as a key-to-value map. The list is cleared
        // afterwards, so each block shows only the intents from its own step.
        AppHost.handedOut.forEach { println("  > handed to Android: $it ${it.extras?.keySet()?.associateWith { k -> it.extras?.get(k) } ?: ""}") }
        AppHost.handedOut.clear()
        // The counter is padded to two digits, so the third screen, if it is HomeActivity, is
        // saved as 03-HomeActivity. Nothing is printed when snapshot returns null.
        AppHost.snapshot("%02d-%s".format(shown, screen))?.let { println("  (screen: $it)") }
    }
}
