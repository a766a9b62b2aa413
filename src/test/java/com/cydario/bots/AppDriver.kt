package com.cydario.bots

import android.app.Activity
import android.app.Application
import androidx.startup.InitializationProvider
import app.rive.runtime.kotlin.core.NativeObject
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplication
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.google.firebase.sessions.SessionLifecycleService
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
class AppDriver {

    /**
     * StartTest's host steps (the two content providers, no native Rive library), and the one bound
     * service the start binds: Robolectric runs none, where a device runs Firebase sessions' own.
     */
    @Implements(Application::class)
    class HostApplication : ShadowApplication() {
        @Implementation
        protected fun onCreate() {
            val application = RuntimeEnvironment.getApplication()
            setComponentNameAndServiceForBindService(
                ComponentName(application, SessionLifecycleService::class.java),
                Robolectric.buildService(SessionLifecycleService::class.java).create().get().onBind(Intent()),
            )
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.cydario.firebaseinitprovider")
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.cydario.androidx-startup")
        }
    }

    /** Rive's native objects have no host build: each Kotlin object holds a stand-in pointer. */
    @Implements(NativeObject::class)
    class HostRiveObject {
        @Implementation
        fun getCppPointer(): Long = 1L
    }


    val activity: FragmentActivity

    init {
        System.setProperty("chess.engine.path", File("stubs/engine/uci_adapter.py").absolutePath)
        val application = RuntimeEnvironment.getApplication()
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        activity = Robolectric.buildActivity(launcher, launch).setup().get() as FragmentActivity
        // Crashlytics' handler ends the process; a failure in background work fails the test instead.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failure = failure ?: e }
        idle()
    }

    @Volatile private var failure: Throwable? = null

    fun idle(millis: Long = 0) {
        failure?.let { throw AssertionError("background work failed", it) }
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (millis > 0) Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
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

    fun tap(text: String) {
        check(roots().reversed().any { click(it, text) }) { "no \"$text\" on screen: ${texts()}" }
        idle()
    }

    /** The back key: the top dialog's if one shows, else the activity's. */
    fun back() {
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.onBackPressed()
            ?: activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    private fun click(view: View, text: String): Boolean {
        if (view.visibility != View.VISIBLE) return false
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
        // The label's own clickable ancestor, or a click layer drawn beside it (the bottom bar's items).
        var at: SemanticsNode? = node
        while (at != null) {
            val target = (listOf(at) + at.children).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
            if (target != null) return target.config[SemanticsActions.OnClick].action?.invoke() ?: false
            at = at.parent
        }
        return false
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
