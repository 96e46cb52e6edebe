package com.sec.free.vpn.host

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.Process
import android.os.UserHandle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sec.free.vpn.network.service.ApiEndpoints
import com.sec.free.vpn.server.VpnApiServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.strongswan.android.logic.VpnStateService
import java.io.File
import java.io.FileOutputStream
import java.net.URI
import java.time.Duration

/**
 * The host's part, as Android does it for the app: the local VPN API server, the answer to a bind of
 * VpnStateService, and each activity that the app starts, launched in turn (and results handed back).
 */
object AppHost {
    private var serverUrl: String? = null
    private var server: VpnApiServer? = null

    /** Starts the local VPN API server once per JVM and points the app's base URL at it. */
    fun startServer(): String {
        val url = serverUrl ?: VpnApiServer(0).also { server = it }.start().also { serverUrl = it }
        System.setProperty(ApiEndpoints.BASE_URL_PROPERTY, url)
        return url
    }

    /** Runs [block] while the VPN API server can't be reached, as with no network; then serves again. */
    fun withServerDown(block: () -> Unit) {
        server!!.stop()
        try {
            block()
        } finally {
            server = VpnApiServer(URI(serverUrl!!).port).also { it.start() }
        }
    }

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Answers bindService to VpnStateService with the service's own binder, as Android would. */
    fun answerVpnServiceBind(): VpnStateService {
        // The user allowed the app's VPN before: VpnService.prepare answers null.
        ShadowVpnService.setPrepareResult(null)
        val service = Robolectric.buildService(VpnStateService::class.java).create().get()
        val binder = service.onBind(Intent(app, VpnStateService::class.java))
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, VpnStateService::class.java), binder
        )
        return service
    }

    /**
     * Installs launchable apps (package name to label) as a device has them: the package in the
     * package manager, and its launcher activity in LauncherApps, which Robolectric keeps apart.
     */
    fun installApps(vararg apps: Pair<String, CharSequence>, forThisUser: Boolean = true) {
        val internal = Class.forName("android.content.pm.LauncherActivityInfoInternal")
        for ((name, label) in apps) {
            val appInfo = ApplicationInfo().apply { packageName = name; nonLocalizedLabel = label }
            val activity = ActivityInfo().apply {
                packageName = name
                this.name = "$name.MainActivity"
                applicationInfo = appInfo
            }
            // An app of another profile has its launcher activity listed but is not installed for this user.
            if (forThisUser) shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = appInfo
                activities = arrayOf(activity)
            })
            val launcherInfo = ReflectionHelpers.callConstructor(
                LauncherActivityInfo::class.java,
                ClassParameter.from(Context::class.java, app),
                ClassParameter(internal, ReflectionHelpers.callConstructor(
                    internal,
                    ClassParameter.from(ActivityInfo::class.java, activity),
                    ClassParameter(Class.forName("android.content.pm.IncrementalStatesInfo"), null),
                    ClassParameter.from(UserHandle::class.java, Process.myUserHandle())
                ))
            )
            shadowOf(app.getSystemService(LauncherApps::class.java)).addActivity(Process.myUserHandle(), launcherInfo)
        }
    }

    /** Runs the main looper for [ms] of app time while the app's background threads get real time. */
    fun settle(ms: Long = 0) {
        val main = shadowOf(Looper.getMainLooper())
        var left = ms
        do {
            repeat(5) {
                main.idle()
                Thread.sleep(20)
            }
            val step = minOf(left, 500L)
            main.idleFor(Duration.ofMillis(step))
            left -= step
        } while (left > 0)
        main.idle()
    }

    /** Runs the looper until [done] holds, or fails after [timeoutMs] of real time. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            settle(100)
        }
    }

    /** The activities on screen, bottom first. */
    val stack = ArrayList<ActivityController<out Activity>>()

    /** Intents that the app handed to other apps of the device (browser, mail, chooser, store). */
    val handedOut = ArrayList<Intent>()

    val top: Activity get() = stack.last().get()

    /** Forgets the screens of an earlier run in this JVM. */
    fun reset() {
        stack.clear()
        handedOut.clear()
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): T {
        val controller = Robolectric.buildActivity(cls, intent).setup()
        stack.add(controller)
        follow()
        return controller.get()
    }

    /**
     * Launches each activity that the app started, in turn; hands results back to the activity
     * below one that finished; records intents meant for other apps.
     */
    fun follow() {
        var moved = true
        while (moved) {
            moved = false
            settle()
            while (stack.isNotEmpty() && top.isFinishing) {
                val done = stack.removeAt(stack.size - 1)
                val result = shadowOf(done.get())
                done.pause().stop().destroy()
                if (stack.isNotEmpty()) {
                    val below = stack.last()
                    val request = shadowOf(below.get()).peekNextStartedActivityForResult()
                    if (request != null && request.intent.component?.className == done.get().javaClass.name) {
                        shadowOf(below.get()).nextStartedActivityForResult
                        shadowOf(below.get()).receiveResult(request.intent, result.resultCode, result.resultIntent)
                    }
                    below.restart().resume()
                }
                moved = true
            }
            val next = shadowOf(app).nextStartedActivity ?: continue
            moved = true
            val name = next.component?.className
            if (name == null || !name.startsWith("com.sec.free.vpn")) {
                handedOut.add(next)
                continue
            }
            stack.lastOrNull()?.pause()?.stop()
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(name) as Class<Activity>
            stack.add(Robolectric.buildActivity(cls, next).setup())
        }
    }

    /** The dialog on screen, if any (the last one shown that is still showing). */
    fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** The view of [idName] on the dialog, or else on the top activity. */
    fun view(idName: String): View {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
            .takeIf { it != 0 } ?: app.resources.getIdentifier(idName, "id", "android")
        return dialog()?.findViewById<View>(id) ?: top.findViewById(id)
            ?: error("no view $idName on ${top.javaClass.simpleName}")
    }

    fun tap(idName: String) {
        view(idName).performClick()
        follow()
    }

    /** The visible texts of the screen, dialog last. */
    fun texts(): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(top.window.decorView)
        dialog()?.window?.decorView?.let { walk(it) }
        return out
    }

    /** Draws the screen to a PNG under target/screens. */
    fun snapshot(name: String): File? {
        val root = dialog()?.window?.decorView ?: top.window.decorView
        if (root.width == 0 || root.height == 0) return null
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
