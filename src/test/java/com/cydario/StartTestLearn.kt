package com.cydario

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.work.impl.WorkManagerImpl
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.core.FallbackAssetLoader
import app.rive.runtime.kotlin.core.FileAssetLoader
import app.rive.runtime.kotlin.core.NativeObject
import app.rive.runtime.kotlin.controllers.RiveFileController
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection

/**
 * The Learn part's jobs from the app's start (as [StartTest] launches it: the manifest's application, then
 * its launcher activity), against the stand-in server: the taps a user makes, and what the screens show.
 * Named after StartTest so that it runs in StartTest's JVM of its own (pom.xml).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTestLearn.NoNativeObject::class,
        StartTestLearn.NoCdn::class, StartTestLearn.NoScene::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
)
class StartTestLearn {

    /** Rive's native objects have no host build: each stands as created (the home tabs show Rive views). */
    @Implements(NativeObject::class)
    open class NoNativeObject {
        @Implementation
        fun getCppPointer(): Long = 1L
    }

    /** Rive's asset loader fetches from its CDN; the host has none. */
    @Implements(FallbackAssetLoader::class)
    class NoCdn : NoNativeObject() {
        @Implementation
        protected fun __constructor__(context: android.content.Context, cdn: Boolean, loader: FileAssetLoader?) = Unit

        @Implementation
        @JvmName("resetWith\$kotlin_release")
        fun resetWith(builder: RiveAnimationView.Builder) = Unit
    }

    /** No Rive file loads on the host (its native reader is a no-op): no scene is set up. */
    @Implements(RiveFileController::class)
    class NoScene {
        @Implementation
        @JvmName("setupScene\$kotlin_release")
        fun setupScene(attributes: RiveAnimationView.RendererAttributes) = Unit
    }

    @get:Rule
    val server = StubServerRule()

    /** The app initializes WorkManager's process-wide instance at start; each test is a new start. */
    /** Crashlytics' handler ends the process on an exception of background work; here it is printed. */
    @Before
    fun printUncaught() = Thread.setDefaultUncaughtExceptionHandler { thread, e ->
        System.err.println("LEARN uncaught in ${thread.name}")
        e.printStackTrace()
    }

    @After
    fun forgetWorkManager() = WorkManagerImpl.setDelegate(null)

    private fun idle(times: Int = 1) = repeat(times) {
        // A bounded number of the main looper's tasks: the learn-to-play screen posts work without end, so the
        // looper is never idle.
        val looper = shadowOf(Looper.getMainLooper())
        for (task in 0 until 400) if (looper.isIdle) break else looper.runOneTask()
        Thread.sleep(150)
    }

    /** Signs in on the stand-in as the app's sign-in does, and keeps the session as the app keeps it. */
    private fun signIn(username: String, password: String): String {
        val connection = URL("https://www.learnplay.example/api/v5/login").openConnection() as HttpsURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write("username=$username&password=$password".toByteArray()) }
        val body = connection.inputStream.bufferedReader().readText()
        val token = Regex("\"autoLoginString\":\"([^\"]+)\"").find(body)!!.groupValues[1]
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("username", username).putString("user_token", token).putString(username + "user_uuid", "uuid-$username")
            .commit()
        return token
    }

    /** The name of the account's current lesson as the stand-in holds it (it moves on as other tests pass lessons). */
    private fun currentLesson(token: String): String {
        val body = URL("https://www.learnplay.example/api/v1/users/me/lessons/current?loginToken=$token").readText()
        return Regex("\"name\":\"([^\"]+)\"").find(body)!!.groupValues[1]
    }

    private fun launch(extra: String? = null): ActivityController<Activity> {
        val application = RuntimeEnvironment.getApplication()
        val intent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        extra?.let { intent.putExtra(it, true) }
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(launcher, intent).setup()
        idle(4)
        return controller
    }

    private fun roots(activity: Activity): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    private fun texts(activity: Activity): List<String> = mutableListOf<String>().also { out ->
        roots(activity).forEach { collect(it, out, null) }
    }

    /** The texts on screen; with [click], the first view or Compose node showing that text is tapped. */
    private fun collect(view: View, out: MutableList<String>, click: String?): Boolean {
        if (view.visibility != View.VISIBLE) return false
        if (view is TextView && view.text.isNotBlank()) {
            out += view.text.toString()
            if (click != null && view.text.toString() == click) {
                var v: View? = view
                while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
                (v ?: view).performClick()
                return true
            }
        }
        if (view is ViewRootForTest && collect(view.semanticsOwner.unmergedRootSemanticsNode, out, click)) return true
        if (view is ViewGroup) for (i in 0 until view.childCount) if (collect(view.getChildAt(i), out, click)) return true
        return false
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>, click: String?): Boolean {
        val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }
            ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString("")
        if (!text.isNullOrBlank()) {
            out += text
            if (click != null && text == click) {
                var n: SemanticsNode? = node
                while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
                n!!.config[SemanticsActions.OnClick].action!!.invoke()
                return true
            }
        }
        return node.children.any { collect(it, out, click) }
    }

    private fun tap(activity: Activity, text: String) {
        val seen = mutableListOf<String>()
        assertTrue("no \"$text\" on screen: $seen", roots(activity).reversed().any { collect(it, seen, text) })
        idle(4)
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun shown(activity: Activity) = fragments((activity as FragmentActivity).supportFragmentManager).map { it.javaClass.simpleName }

    private fun waitFor(activity: Activity, text: String) {
        repeat(40) { if (texts(activity).contains(text)) return; idle() }
        assertTrue("\"$text\" never showed: ${texts(activity)}", texts(activity).contains(text))
    }

    @Test
    fun guestHomeLearnToPlayOpensTheTutorial() {
        val activity = launch().get()
        tap(activity, "Learn to play")
        assertTrue(shown(activity).toString(), "LearnToPlayFragment" in shown(activity))
        // The first level's overview: the piece, how it moves, and the way into its exercise.
        waitFor(activity, "King")
        println("LEARN learn-to-play texts: ${texts(activity)}")
        tap(activity, "Try it!")
        println("LEARN learn-to-play exercise texts: ${texts(activity)}")
        assertTrue(texts(activity).toString(), "Try it!" !in texts(activity))
    }

    private fun learnTab(tab: String): Pair<Activity, String> {
        val token = signIn("ada_knight", "queen-side-9")
        val activity = launch(extra = "com.cydario.reengagement_LESSON_notification").get()
        if (tab == "Videos") tap(activity, "Videos")
        return activity to token
    }

    @Test
    @Config(qualifiers = "w393dp-h851dp-port-xxhdpi")
    fun lessonsHomeShowsTheLevelsAndTheCurrentLesson() {
        val (activity, token) = learnTab("Lessons")
        // The stand-in's levels and the current lesson, with its button.
        waitFor(activity, currentLesson(token))
        println("LEARN lessons home texts: ${texts(activity)}")
        assertTrue(texts(activity).containsAll(listOf("Pawn", "Knight", "Start")))
        // The level preview: a piece's header lists its lessons; picking one closes it and selects that lesson.
        tap(activity, "Pawn")
        waitFor(activity, "How the bishop moves")
        tap(activity, currentLesson(token))
        assertTrue(texts(activity).toString(), "How the bishop moves" !in texts(activity) && "Start" in texts(activity))
    }

}
