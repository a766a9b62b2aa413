package com.cydario.onboarding

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import app.rive.runtime.kotlin.core.RendererType
import app.rive.runtime.kotlin.core.Rive
import com.google.firebase.provider.FirebaseInitProvider
import com.cydario.onboarding.presentation.authentication.LoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import com.cydario.StubServerRule
import com.cydario.StartTest
import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.SignedInApp
import org.robolectric.annotation.GraphicsMode
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowServiceManager
import android.accounts.Account
import android.accounts.AccountManager

/**
 * The account jobs from the app's start (as StartTest launches it) against the stand-in server
 * (stubs/server): the registration wall's Continue opens the sign-in screen, Log in opens the
 * username and password form, and the server's answer decides what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class,
        NoRiveScene::class, NoRiveWorker::class, NoRiveFile::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
    qualifiers = "w411dp-h891dp",
)
class AccountJobsTest {

    private lateinit var activity: FragmentActivity

    private fun start() {
        // Firebase's session client fails on a background thread under Robolectric (no bound
        // service); the exception is printed, not left to end the JVM.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        val application = RuntimeEnvironment.getApplication()
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        activity = Robolectric.buildActivity(launcher, launch).setup().get() as FragmentActivity
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun windows(): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    private fun roots(v: View, out: MutableList<ViewRootForTest> = mutableListOf()): List<ViewRootForTest> {
        if (v.visibility != View.VISIBLE) return out
        if (v is ViewRootForTest) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) roots(v.getChildAt(i), out)
        return out
    }

    private fun nodes(): List<Pair<ViewRootForTest, SemanticsNode>> = windows().flatMap { roots(it) }.flatMap { root ->
        val all = mutableListOf<Pair<ViewRootForTest, SemanticsNode>>()
        fun walk(n: SemanticsNode) { all += root to n; n.children.forEach(::walk) }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        all
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString()

    private fun texts() = nodes().mapNotNull { it.second.text() }.filter { it.isNotBlank() }

    private fun tap(text: String) {
        val (root, node) = nodes().last { it.second.text() == text }
        val center = node.boundsInRoot.center
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time + 50L * action, action, center.x, center.y, 0)
            root.view.dispatchTouchEvent(event)
            event.recycle()
            idle()
        }
    }

    @get:Rule
    val server = StubServerRule()

    private fun type(index: Int, value: String) {
        val (_, node) = nodes().filter { it.second.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.SetText) != null }[index]
        node.config[androidx.compose.ui.semantics.SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(value))
        idle()
    }

    /** The account's own view model of the log-in screen, as the fragment holds it. */
    private fun loginState(): LoginViewModel.LoginUiState {
        val fragment = activity.supportFragmentManager.findFragmentByTag("LoginWithCredentialsFragment")!!
        val viewModel = fragment.javaClass.getDeclaredMethod("getViewModel").apply { isAccessible = true }.invoke(fragment)
        return (viewModel as LoginViewModel).state.value
    }

    private fun waitFor(what: () -> Boolean) {
        repeat(60) { if (what()) return; Thread.sleep(250); idle() }
    }

    /** One start a JVM run: the app's WorkManager and other singletons are made once a process. */
    @Test
    fun theWallsContinueOpensLogInWhereAWrongPasswordIsRefusedAndTheRightOneAccepted() {
        start()
        tap("Continue")
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("AuthenticationFragment"))
        assertTrue(texts().containsAll(listOf("Log in", "Sign up")))
        tap("Log in")
        type(0, "ada_knight")
        type(1, "not-her-password")
        tap("Log in")
        waitFor { "Invalid username or password" in texts() }
        assertTrue("Invalid username or password" in texts())
        assertFalse(loginState().saveCredentialsPopup)

        type(1, "queen-side-9")
        tap("Log in")
        // The server took the password: the screen offers to save it before going home.
        waitFor { loginState().saveCredentialsPopup }
        assertTrue(loginState().saveCredentialsPopup)
        assertEquals(null, loginState().passwordError)
    }

    private fun SignedInApp.shown(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)?.isResumed == true

    /** Job 6: the question that learn-to-play's last onboarding level opens through OnboardingNavigator.openSettings(). */
    @Test
    fun job6YesOpensTheBotsAndNoLearnToPlay() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.router.openSettings()
        app.waitFor("the question") { app.shown("HowToPlayFragment").takeIf { it } }
        app.tap("Yes")
        app.waitFor("the question gone") { (!app.shown("HowToPlayFragment")).takeIf { it } }
        // The bots tab of the bottom bar, with its bot groups.
        assertTrue(app.texts().containsAll(listOf("Robots", "Personalities")))
        app.router.openSettings()
        app.waitFor("the question") { app.shown("HowToPlayFragment").takeIf { it } }
        app.tap("No", busy = true)
        assertTrue(app.shown("LearnToPlayFragment"))
        assertFalse(app.shown("HowToPlayFragment"))
        // Learn to play posts work without end: its screen goes, so later tests in this JVM run on an idle host.
        val fragments = app.activity.supportFragmentManager
        fragments.beginTransaction().remove(fragments.findFragmentByTag("LearnToPlayFragment")!!).commitNow()
        app.runTasks()
    }

    /** Job 5: sign-up from the wall's Continue, as a parent; a taken username is refused, a free one makes the account. */
    @Test
    fun job5SignUpRefusesATakenUsernameAndCreatesTheAccount() {
        ShadowServiceManager.setServiceAvailability(android.content.Context.CREDENTIAL_SERVICE, false)
        val app = SignedInApp(null, null)
        app.tap("Continue")
        app.tap("Sign up")
        app.tap("Parent")
        app.waitFor("the avatar step") { app.shown("SelectAvatarFragment").takeIf { it } }
        // A new account has no avatar yet: the round button under the avatar's corner draws a random one.
        app.tapClickable { r -> r.lastOrNull { it.width < 48 && it.left > 300 && it.top > 300 && it.bottom < 500 } }
        // Next is enabled once the stand-in's random avatar is shown.
        app.waitFor("the username step") { app.tap("Next"); app.shown("SelectUsernameFragment").takeIf { it } }
        val suggested = app.waitFor("a suggestion") { app.texts().let { it.getOrNull(it.indexOf("Choose a username") + 1) }?.takeIf { it != "Next" } }
        app.replace(suggested, "ben_rook")
        // The password screen's key turns without end (and goes on under the email step).
        app.busy = true
        app.tap("Next")
        app.waitFor("password") { app.shown("SelectPasswordFragment").takeIf { it } }
        app.idle()
        app.enter("Password", "night-rider-3")
        app.tap("Next")
        app.waitFor("email") { app.shown("SelectEmailFragment").takeIf { it } }
        app.enter("Email address", "ben.newcomer@example.com")
        app.waitFor("email checked") { app.drawFrame(); app.texts().takeIf { "Done" in it } }
        app.tap("Done")
        app.waitFor("the refusal") { app.texts().takeIf { "Something went wrong. Please contact support." in it } }
        app.tap("Close")
        // Back to the username step, a free name, and on through the kept password and email.
        repeat(2) { app.activity.onBackPressedDispatcher.onBackPressed(); app.busy = true; app.idle() }
        app.waitFor("the username step") { app.shown("SelectUsernameFragment").takeIf { it } }
        app.busy = false
        app.replace("ben_rook", "night_owl_77")
        app.busy = true
        app.tap("Next")
        app.waitFor("password") { app.shown("SelectPasswordFragment").takeIf { it } }
        app.tap("Next")
        app.waitFor("email") { app.shown("SelectEmailFragment").takeIf { it } }
        app.tap("Done")
        // The stand-in made the account and the app is signed in to it; the membership offer follows sign-up.
        app.waitFor("signed in") { app.profile.username.takeIf { it == "night_owl_77" } }
        app.waitFor("the membership offer") { app.texts().takeIf { "Membership" in it } }
        SignedInApp.asUser("night_owl_77", "night-rider-3") { }
    }

    /**
     * Job 3: the wall's Continue asks Credential Manager for a Google ID. The device has no platform credential
     * service, so the library loads the provider that the manifest names (Google's sign-in host's stand-in), which
     * hands a token for the device's Google account; the stand-in server checks it and signs ada_knight in.
     */
    @Test
    fun job3ContinueSignsInWithTheDevicesGoogleAccount() {
        ShadowServiceManager.setServiceAvailability(android.content.Context.CREDENTIAL_SERVICE, false)
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(Account("ada@mail.example", "com.google"))
        val app = SignedInApp(null, null)
        app.tap("Continue")
        app.waitFor("signed in") { app.profile.username.takeIf { it.isNotEmpty() } }
        app.idle()
        println("J3 home: ${app.texts()}")
        assertEquals("ada_knight", app.profile.username)
        assertFalse(app.shown("AuthenticationFragment"))
    }

}
