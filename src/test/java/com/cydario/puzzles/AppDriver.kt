package com.cydario.puzzles

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Drives the app as StartTest launches it (the manifest's application and launcher activity), then
 * taps what a user sees: views by their text, Compose nodes by their semantics text.
 */
class AppDriver(intent: (android.content.Intent) -> Unit = {}) {

    val activity: FragmentActivity
    val failures = mutableListOf<Throwable>()

    init {
        System.setProperty("chess.engine.path", File("stubs/engine/uci_adapter.py").absolutePath)
        // Crashlytics ends the process on a background failure of Firebase's session reporting under
        // the host; the test keeps running (the failure is printed).
        @Suppress("DEPRECATION", "removal")
        if (System.getSecurityManager() == null) System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) { if (Thread.currentThread().name != "main") throw SecurityException("exit $status") }
        })
        // WorkManager is a process singleton that MainApplication initializes once per launch.
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        val application = RuntimeEnvironment.getApplication()
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        intent(launch)
        // A frame comes a frame's time after the last, as on a device, so endless animations don't run at one instant.
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16))
        activity = Robolectric.buildActivity(launcher, launch).setup().get() as FragmentActivity
        idle()
    }

    // Crashlytics' handler (installed in the background) ends the process; a failure is printed and kept instead.
    private val keep = Thread.UncaughtExceptionHandler { _, e -> e.printStackTrace(); failures += e }

    fun idle(millis: Long = 0) {
        Thread.setDefaultUncaughtExceptionHandler(keep)
        val end = System.currentTimeMillis() + millis
        // Bounded: the solve screen's animations post frames without end, so idle() would never return.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (millis > 0) Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }

    /** Idles until [done] holds or [millis] pass; returns whether it held. */
    fun idleUntil(millis: Long = 20_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return done()
    }

    private fun roots(): List<View> = listOfNotNull(activity.window.decorView) +
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    fun texts(): List<String> = mutableListOf<String>().also { out -> roots().forEach { collect(it, out) } }

    /** Taps a bottom-bar tab; while the bar gives its tabs no width (issue 25), asks the app's router. */
    fun openTab(text: String, item: com.cydario.utils.navigation.BottomNavItem) {
        if (roots().reversed().none { click(it, text) }) (activity as com.cydario.ui.activities.MainFragmentFaceActivity).appRouter.navigate(item)
        idle()
    }

    fun tap(text: String) {
        check(roots().reversed().any { click(it, text) }) { "no \"$text\" on screen: ${texts()}" }
        idle()
    }

    private fun click(view: View, text: String): Boolean {
        if (!view.isShown) return false
        if (view is ViewRootForTest && click(view.semanticsOwner.unmergedRootSemanticsNode, text)) return true
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) if (click(view.getChildAt(i), text)) return true
        if (view is TextView && view.text.toString() == text) {
            var target: View? = view
            while (target != null && !target.isClickable) target = target.parent as? View
            return (target ?: view).performClick()
        }
        return false
    }

    private fun click(node: SemanticsNode, text: String): Boolean {
        if (node.children.any { click(it, text) }) return true
        val label = node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }
            ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString("")
        if (label != text) return false
        var target: SemanticsNode? = node
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        return target?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) out += it.text }
        node.children.forEach { collect(it, out) }
    }
}
