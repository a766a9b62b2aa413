package com.cydario.play

import android.app.Activity
import android.app.Application
import android.content.Context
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
import androidx.preference.PreferenceManager
import androidx.startup.InitializationProvider
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.controllers.RiveFileController
import app.rive.runtime.kotlin.core.FallbackAssetLoader
import app.rive.runtime.kotlin.core.FileAssetLoader
import app.rive.runtime.kotlin.core.NativeObject
import com.cydario.StubServerRule
import com.google.firebase.provider.FirebaseInitProvider
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplication
import java.time.Duration

/**
 * The app as a user meets it: the manifest's application and launcher activity (as StartTest starts them),
 * signed in to the stand-in server the way the app's login stores a session, then taps on the screen's
 * semantics. Host-only stand-ins, as in StartTest: the providers a device creates before the application, and
 * Rive's native runtime (no host build): its native objects get a non-null handle and a file shows no scene.
 */
object PlayApp {
    @Implements(Application::class)
    class InstallingApplication : ShadowApplication() {
        @Implementation
        protected fun onCreate() {
            // A device's Crashlytics ends the process here; the host prints the background failure instead.
            Thread.setDefaultUncaughtExceptionHandler { t, e -> println("UNCAUGHT on ${t.name}: $e") }
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.cydario.firebaseinitprovider")
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.cydario.androidx-startup")
        }
    }

    @Implements(NativeObject::class)
    open class NoNativeObject {
        @Implementation
        fun getCppPointer(): Long = 1L
    }

    @Implements(FallbackAssetLoader::class)
    class NoCdnLoader : NoNativeObject() {
        @Implementation
        protected fun __constructor__(context: Context, loadCDNAssets: Boolean, loader: FileAssetLoader?) = Unit

        @Implementation
        @JvmName("resetWith\$kotlin_release")
        fun resetWith(builder: RiveAnimationView.Builder) = Unit
    }

    @Implements(RiveFileController::class)
    class NoScene {
        @Implementation
        @JvmName("setupScene\$kotlin_release")
        fun setupScene(attributes: RiveAnimationView.RendererAttributes) = Unit
    }

    /** Signs [username] in on the stand-in server (POST /api/v5/login) and keeps the session as AppData does. */
    fun signIn(username: String, password: String) {
        StubServerRule.ensureRunning()
        val body = FormBody.Builder().add("username", username).add("password", password).build()
        val request = Request.Builder().url("https://www.learnplay.example/api/v5/login").post(body).build()
        val login = OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("username", username)
            .putString("user_token", login.getString("autoLoginString"))
            .putString(username + "user_uuid", login.getString("id"))
            .commit()
    }

    /** WorkManager keeps its instance in statics, which outlive the test's application: each start initializes it anew. */
    fun forgetWorkManager() {
        for (name in listOf("sDefaultInstance", "sDelegatedInstance")) {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    fun launch(): FragmentActivity {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        return (Robolectric.buildActivity(launcher, launch).setup().get() as FragmentActivity).also { settle() }
    }

    /** Lets the main thread and the app's network calls run for [millis]. */
    fun settle(millis: Long = 1500) {
        repeat((millis / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    private fun roots(activity: Activity): List<View> =
        listOf(activity.window.decorView) + org.robolectric.shadows.ShadowDialog.getShownDialogs().mapNotNull { it.window?.decorView }

    fun texts(activity: Activity): List<String> = mutableListOf<String>().also { out -> roots(activity).forEach { collect(it, out) } }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewRootForTest) nodes(view.semanticsOwner.unmergedRootSemanticsNode).forEach { out += label(it) }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun label(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).filter { it.isNotBlank() }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun composeNodes(activity: Activity, dialogs: Boolean = true): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is ViewRootForTest) out += nodes(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        (if (dialogs) roots(activity) else listOf(activity.window.decorView)).forEach { walk(it) }
        return out
    }

    /** Taps the last shown element labelled [text] (the topmost one): its own click action or its nearest clickable parent's. */
    fun tap(activity: Activity, text: String) {
        val node = composeNodes(activity).lastOrNull { text in label(it) } ?: error("no '$text' on screen: ${texts(activity)}")
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        val click = n?.config?.getOrNull(SemanticsActions.OnClick)?.action ?: error("'$text' is not clickable")
        click()
        settle()
    }
}
