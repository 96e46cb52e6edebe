/*
 * Checks shared building blocks directly, without going through the app's screens. Every generated
 * binding class is inflated against the app theme. VpnRemoteConfig values written by one instance
 * are read back by a new instance after Robolectric's context state is reset.
 * ExpandableStateHelper is driven through a small Chip view inside a CoordinatorLayout, and
 * okio.OkioForwarder is called only by reflection.
 */
package com.sec.free.vpn

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import app.expandable.ExpandableComponent
import app.expandable.ExpandableStateHelper
import com.sec.free.vpn.host.AppHost
import com.sec.free.vpn.preference.VpnRemoteConfig
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowContextImpl
import java.io.File

/** Parts that serve callers: view bindings, the preference store, the expanded-state helper, okio's facade. */
@RunWith(RobolectricTestRunner::class)
class LibraryPartsTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        // Lists class files in the app.ui.binding directory on the test class path. The suffix
        // filter keeps only top-level binding classes, so nested classes such as Binding$1 are
        // left out.
        val names = File(javaClass.classLoader!!.getResource("app/ui/binding")!!.toURI()).list()!!
            .filter { it.endsWith("Binding.class") }.map { "app.ui.binding." + it.removeSuffix(".class") }
        // The fixed count of 34 fails the test if the scan finds more or fewer binding classes.
        assertEquals(34, names.size)
        // Inflating under AppTheme lets the layouts resolve theme attributes.
        val inflater = LayoutInflater.from(ContextThemeWrapper(AppHost.app, R.style.AppTheme))
        val failures = names.mapNotNull { name ->
            runCatching {
                // Calls each binding's static inflate(LayoutInflater). A failing layout arrives as
                // an InvocationTargetException, so its cause is what gets reported.
                Class.forName(name).getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            }.exceptionOrNull()?.let { "$name: ${it.cause ?: it}" }
        }
        // All failures are collected and compared with an empty list, so one run names every
        // broken binding.
        assertEquals(emptyList<String>(), failures)
    }

    /**
     * The constructor is private; reflection builds a separate instance instead of using
     * VpnRemoteConfig.instance.
     */
    private fun newStore() =
        VpnRemoteConfig::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()

    @Test
    fun remoteConfigValuesSurviveARestart() {
        newStore().apply {
            // One value of each stored type: boolean, int, long and string.
            bAgree = true
            lastShowUpdateDialogVersion = 7
            showTryPageTime = 1234L
            userCountry = "de"
        }
        // the process ends: its in-memory preferences are gone, a new store reads the files
        ShadowContextImpl.reset()
        val restarted = newStore()
        assertEquals(
            listOf<Any?>(true, 7, 1234L, "de"),
            listOf(restarted.bAgree, restarted.lastShowUpdateDialogVersion, restarted.showTryPageTime, restarted.userCountry)
        )
    }

    /**
     * A minimal View that forwards the four ExpandableComponent calls to its helper, so state can
     * be changed through the view and saved or restored through the helper.
     */
    class Chip(context: Context) : View(context), ExpandableComponent {
        val helper = ExpandableStateHelper(this)
        override fun isExpanded() = helper.isExpanded
        override fun setExpanded(expanded: Boolean) = helper.setExpanded(expanded)
        override fun getExpandedComponentIdHint() = helper.expandedComponentIdHint
        override fun setExpandedComponentIdHint(id: Int) = helper.setExpandedComponentIdHint(id)
    }

    @Test
    fun expandedStateIsSavedRestoredAndToldToTheCoordinator() {
        val parent = CoordinatorLayout(AppHost.app)
        val chip = Chip(AppHost.app)
        var told = 0
        val dependent = View(AppHost.app)
        parent.addView(chip)
        parent.addView(dependent, CoordinatorLayout.LayoutParams(10, 10).apply {
            behavior = object : CoordinatorLayout.Behavior<View>() {
                // The dependent view depends only on chip, so told counts exactly the changes
                // reported for chip.
                override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View) = dependency === chip
                override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
                    told++
                    return false
                }
            }
        })
        // CoordinatorLayout builds its dependency graph while measuring, so one measure pass is
        // needed before any change can reach the behavior.
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))

        // setExpanded returns true only when the state changes. The repeat call returns false and
        // reports nothing, which is why told is 1.
        assertTrue(chip.setExpanded(true))
        assertFalse(chip.setExpanded(true))
        assertEquals(1, told)
        chip.setExpandedComponentIdHint(42)
        // saved holds expanded=true and hint 42; collapsed comes from a fresh Chip that was never
        // expanded.
        val saved = chip.helper.saveState()
        val collapsed = ExpandableStateHelper(Chip(AppHost.app)).saveState()

        chip.setExpanded(false)
        chip.setExpandedComponentIdHint(0)
        // Collapsing and resetting the hint together raise told by one, to 2.
        assertEquals(2, told)
        // Restoring the expanded state brings back both the flag and the hint, and reports the
        // change, raising told to 3.
        chip.helper.restoreState(saved)
        assertTrue(chip.isExpanded())
        assertEquals(42, chip.getExpandedComponentIdHint())
        assertEquals(3, told)
        // a collapsed state restores silently
        chip.helper.restoreState(collapsed)
        assertFalse(chip.isExpanded())
        assertEquals(3, told)
    }

    @Test
    fun okioFacadeWritesAppendsAndReadsAFile() {
        // its leftover Kotlin metadata (a facade of parts b0, c0) hides it from Kotlin; Java callers see it
        val facade = Class.forName("okio.OkioForwarder")
        // Looks up a static method by its exact parameter types and invokes it with a null
        // receiver.
        fun call(name: String, vararg args: Pair<Class<*>, Any?>) =
            facade.getMethod(name, *args.map { it.first }.toTypedArray()).invoke(null, *args.map { it.second }.toTypedArray())
        val file = File.createTempFile("okio", ".txt").apply { deleteOnExit() }
        // use closes the buffered sink, which flushes the text to the file.
        fun write(sink: Any?, text: String) = (call("buffer", Sink::class.java to sink) as BufferedSink).use { it.writeUtf8(text) }
        fun read() = (call("buffer", Source::class.java to call("source", File::class.java to file)) as BufferedSource).use { it.readUtf8() }
        write(call("sink", File::class.java to file), "one")
        // appendingSink writes after the existing "one" instead of replacing it.
        write(call("appendingSink", File::class.java to file), "two")
        assertEquals("onetwo", read())
        // the default-argument bridge: mask bit 1 leaves append at its default, false
        write(call("sink\$default", File::class.java to file, Boolean::class.java to true, Int::class.java to 1, Any::class.java to null), "new")
        assertEquals("new", read())
    }
}
