package com.cydario.onboarding

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowServiceManager
import android.accounts.Account
import android.accounts.AccountManager
import android.view.ViewGroup
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsInfo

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

    @get:Rule
    val server = StubServerRule()

    /**
     * Jobs 2 and 4: the wall's Continue opens the sign-in screen; Log in opens the username and password form,
     * where the stand-in server refuses a wrong password and takes the right one. The device has no platform
     * credential service, so the offer to save the password goes to the provider that the manifest names.
     */
    @Test
    fun theWallsContinueOpensLogInWhereAWrongPasswordIsRefusedAndTheRightOneSignsIn() {
        ShadowServiceManager.setServiceAvailability(android.content.Context.CREDENTIAL_SERVICE, false)
        val app = SignedInApp(null, null)
        app.tap("Continue")
        assertTrue(app.shown("AuthenticationFragment"))
        assertTrue(app.texts().containsAll(listOf("Log in", "Sign up")))
        app.tap("Log in")
        app.enter("Username", "ada_knight")
        app.enter("Password", "not-her-password")
        app.tap("Log in")
        app.waitFor("the refusal") { app.texts().takeIf { "Invalid username or password" in it } }
        app.enter("Password", "queen-side-9")
        app.tap("Log in")
        // The password is saved, then the signed-in home.
        app.waitFor("the signed-in home") { app.texts().takeIf { it.containsAll(listOf("Hi", "ada_knight")) } }
        assertEquals("ada_knight", app.profile.username)
        assertFalse(app.shown("LoginWithCredentialsFragment"))
    }

    private fun SignedInApp.shown(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)?.isResumed == true

    /** The sign-in screen's header art (its tallest image), in the window. */
    private fun SignedInApp.headerArt(): Rect {
        val root = (activity.supportFragmentManager.findFragmentByTag("AuthenticationFragment")!!.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        fun all(n: SemanticsInfo): List<SemanticsInfo> = listOf(n) + n.childrenInfo.flatMap { all(it) }
        return all(root.semanticsOwner.unmergedRootSemanticsNode.layoutInfo as SemanticsInfo)
            .filter { n -> n.isPlaced && n.getModifierInfo().any { it.modifier.javaClass.simpleName == "PainterElement" } }
            .map { it.coordinates.boundsInWindow() }.maxBy { it.height }
    }

    /** Job 6: the question that learn-to-play's last onboarding level opens through OnboardingNavigator.openSettings(). */
    @Test
    fun job6YesOpensTheBotsAndNoLearnToPlay() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.router.openSettings()
        app.waitFor("the question") { app.shown("HowToPlayFragment").takeIf { it } }
        app.tap("Yes")
        app.waitFor("the question gone") { (!app.shown("HowToPlayFragment")).takeIf { it } }
        // The bots tab of the bottom bar, with its bot groups.
        assertTrue(app.texts().containsAll(listOf("Robots", "Zoo")))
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
        app.signsUpToTheUsernameStep("Parent")
        // Under the chosen name (the stand-in's first suggestion), its first three suggestions and See more; a tap on
        // one fills the field.
        val suggestions = app.waitFor("the suggestions") {
            app.texts().takeIf { "See more" in it }?.let { t -> t.subList(t.indexOf("Choose a username") + 1, t.indexOf("See more")) }
        }
        assertEquals(4, suggestions.size)
        assertEquals(suggestions[0], suggestions[1])
        val suggested = suggestions[2]
        app.tap(suggested)
        app.replace(suggested, "ben_rook")
        app.setsThePasswordToTheEmailStep("night-rider-3")
        // A parent's email is required: Done takes no tap while it is empty.
        assertFalse(app.enabled("Done"))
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

    /** The wall's Continue, Sign up, the user type, then the avatar step on to the username step. */
    private fun SignedInApp.signsUpToTheUsernameStep(userType: String) {
        tap("Continue")
        tap("Sign up")
        tap(userType)
        waitFor("the avatar step") { shown("SelectAvatarFragment").takeIf { it } }
        // A new account has no avatar yet: the round button under the avatar's corner draws a random one.
        tapClickable { r -> r.lastOrNull { it.width < 48 && it.left > 300 && it.top > 300 && it.bottom < 500 } }
        // Next is enabled once the stand-in's random avatar is shown.
        waitFor("the username step") { tap("Next"); shown("SelectUsernameFragment").takeIf { it } }
    }

    /** Next to the password step (its key turns without end, and goes on under the email step), [password], Next: the email step. */
    private fun SignedInApp.setsThePasswordToTheEmailStep(password: String) {
        busy = true
        tap("Next")
        waitFor("password") { shown("SelectPasswordFragment").takeIf { it } }
        idle()
        enter("Password", password)
        tap("Next")
        waitFor("email") { shown("SelectEmailFragment").takeIf { it } }
    }

    /** Job 5 as a kid in the US: the email is optional, and Done with it left empty makes the account. */
    @Test
    fun job5AUsKidSignsUpWithTheOptionalEmailLeftEmpty() {
        ShadowServiceManager.setServiceAvailability(android.content.Context.CREDENTIAL_SERVICE, false)
        val app = SignedInApp(null, null)
        app.signsUpToTheUsernameStep("Kid")
        // The username step's back arrow (top left) goes back to the avatar step.
        app.tapClickable { r -> r.firstOrNull { it.left < 100 && it.top < 200 && it.width < 100 } }
        app.waitFor("the avatar step") { app.shown("SelectAvatarFragment").takeIf { it } }
        app.tapClickable { r -> r.lastOrNull { it.width < 48 && it.left > 300 && it.top > 300 && it.bottom < 500 } }
        app.waitFor("the username step") { app.tap("Next"); app.shown("SelectUsernameFragment").takeIf { it } }
        val suggested = app.waitFor("a suggestion") { app.texts().let { it.getOrNull(it.indexOf("Choose a username") + 1) }?.takeIf { it != "Next" } }
        app.replace(suggested, "kit_pawn")
        app.setsThePasswordToTheEmailStep("little-rook-5")
        app.screenshot("signup-email-us-kid")
        assertTrue(app.shows("Email address (optional)"))
        app.tap("Done")
        app.waitFor("signed in") { app.profile.username.takeIf { it == "kit_pawn" } }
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
        assertEquals("ada_knight", app.profile.username)
        assertFalse(app.shown("AuthenticationFragment"))
    }

    /**
     * Job 3's other branch: a Google account that no account on the server has. The login is refused as
     * inexistent, so the sign-up opens with the Google token: user type, avatar, username, then the email step
     * (no password step) with the Google address, and Done makes the account.
     */
    @Test
    fun job3AnUnknownGoogleAccountSignsUpWithItsToken() {
        ShadowServiceManager.setServiceAvailability(android.content.Context.CREDENTIAL_SERVICE, false)
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(Account("nell@mail.example", "com.google"))
        val app = SignedInApp(null, null)
        app.tap("Continue")
        // Back from the token's sign-up: the sign-in screen, now with Google's button, each label below the header art.
        app.waitFor("the sign-up") { app.shown("UserTypeSignupFragment").takeIf { it } }
        app.back()
        app.waitFor("the sign-in screen") { app.shown("AuthenticationFragment").takeIf { it } }
        app.screenshot("sign-in")
        val art = app.headerArt()
        for (label in listOf("Continue with Google", "Log in", "New to Chess?", "Sign up")) {
            val bounds = app.boundsOf(label)
            assertTrue("$label at $bounds, the art at $art", bounds.width > 0 && bounds.height > 0 && bounds.top >= art.bottom)
        }
        app.tap("Continue with Google")
        app.tap("Parent")
        app.waitFor("the avatar step") { app.shown("SelectAvatarFragment").takeIf { it } }
        app.tapClickable { r -> r.lastOrNull { it.width < 48 && it.left > 300 && it.top > 300 && it.bottom < 500 } }
        app.waitFor("the username step") { app.tap("Next"); app.shown("SelectUsernameFragment").takeIf { it } }
        val suggested = app.waitFor("a suggestion") { app.texts().let { it.getOrNull(it.indexOf("Choose a username") + 1) }?.takeIf { it != "Next" } }
        app.replace(suggested, "nell_gambit")
        app.tap("Next")
        app.waitFor("email") { app.shown("SelectEmailFragment").takeIf { it } }
        assertFalse(app.shown("SelectPasswordFragment"))
        // The Google address fills the email field.
        app.replace("nell@mail.example", "nell@mail.example")
        app.waitFor("email checked") { app.drawFrame(); app.texts().takeIf { "Done" in it } }
        app.tap("Done")
        app.waitFor("signed in") { app.profile.username.takeIf { it == "nell_gambit" } }
    }
}
