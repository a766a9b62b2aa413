/*
 * Drives the signed-in app from the main menu into Settings, using the server that StubServerRule
 * provides, and taps rows by their visible text. Each test checks what a row leads to: started
 * intents, resumed fragments, settings held on the server, a toast, or preferences that survive a
 * restart. The helpers shown and openSettings wrap SignedInApp's taps and waits, and every test
 * enters Settings through openSettings.
 */
package com.cydario.settings

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import org.robolectric.Shadows.shadowOf
import androidx.preference.PreferenceManager
import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.SignedInApp
import com.cydario.StartTest
import com.cydario.StubServerRule
import com.cydario.main_menu.tapMenuButton
import com.cydario.statics.AppData
import com.cydario.chessboard.theme.ThemePreferences
import com.cydario.internal.preferences.ApiHostStore
import com.squareup.moshi.Moshi
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The settings screens from the app's start (main menu, Settings), signed in on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class,
        NoRiveScene::class, NoRiveWorker::class, NoRiveFile::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
)
/**
 * The configuration fixes a 393×851 dp portrait xxhdpi screen and installs the listed shadows for
 * the named Rive runtime packages.
 */
class SettingsJobsTest {
    @get:Rule
    val server = StubServerRule()

    /**
     * A missing fragment gives false rather than null, so this helper always returns a Boolean.
     */
    private fun SignedInApp.shown(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)?.isResumed == true

    private fun SignedInApp.openSettings() {
        tapMenuButton()
        tap("Settings")
        // takeIf turns false into null, so the block has a value only once the settings fragment
        // is resumed.
        waitFor("settings") { shown("SettingsFragment").takeIf { it } }
    }

    @Test
    fun job44SettingsRowsAndLogOutToTheGuestHome() {
        val app = SignedInApp("ben_rook", "castle-long-4")
        app.openSettings()
        println("J44 settings: ${app.texts()}")
        // All six rows must be present; their order is not checked.
        assertTrue(app.texts().containsAll(listOf("Membership", "Games & puzzles", "Sounds", "Language", "Terms & privacy", "Log out")))
        // Language opens the system's per-app language screen; Terms & privacy the site's legal page in a chooser.
        val started = shadowOf(app.activity)
        // Takes every activity started so far off the queue, so the next read returns the one the
        // Language tap starts.
        while (started.nextStartedActivity != null) Unit
        app.tap("Language")
        assertEquals("android.settings.APP_LOCALE_SETTINGS", started.nextStartedActivity.action)
        app.tap("Terms & privacy")
        // Terms & privacy starts a chooser, so the page's own intent is read from the chooser's
        // EXTRA_INTENT; the !! fails the test if it is absent.
        val legal = started.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // Only the path ending is checked, so the host may be whatever the app's server setting
        // is.
        assertTrue(legal.dataString!!.endsWith("/legal"))
        app.tap("Membership")
        app.waitFor("the upgrade screen") { app.shown("UpgradeFragment").takeIf { it } }
        // Returns from the upgrade screen to Settings, so the Log out row can be tapped.
        app.back()
        app.tap("Log out")
        app.waitFor("the guest home") { app.shown("GuestBottomBarFragment").takeIf { it } }
        println("J44 logged out: ${app.texts()}")
        // After logout the settings fragment is no longer resumed.
        assertFalse(app.shown("SettingsFragment"))
    }

    /**
     * Job 7, the session expiry: the stand-in ends ben's session; the app's next REST call is answered 401. The app
     * logs out to the guest home, with the sign-in screen over it.
     */
    @Test
    fun job7SessionExpiryLogsOutToTheGuestHome() {
        val app = SignedInApp("ben_rook", "castle-long-4")
        // The session ends before Settings opens, so the screens still open, and the toggle below
        // makes the first call that gets 401.
        app.endSession()
        app.openSettings()
        app.tap("Games & puzzles")
        app.tap("Available for challenges")
        app.waitFor("the sign-in over the guest home") {
            // Yields the guest fragment only while the authentication fragment is also resumed, so
            // both must hold together.
            app.activity.supportFragmentManager.findFragmentByTag("GuestBottomBarFragment")?.takeIf { app.shown("AuthenticationFragment") }
        }
        // The latest toast must show the app's session-expired text.
        assertEquals(app.activity.getString(com.cydario.R.string.session_expired), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun job45AvailableForChallengesIsSavedOnTheServer() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        val api = app.api(SettingsApi::class.java)
        // The server value is read before any tap; the !! fails the test if the server sends no
        // value.
        val before = runBlocking { api.getSettings() }.isAvailableForSlowChessChallenge!!
        app.openSettings()
        app.tap("Games & puzzles")
        app.waitFor("games and puzzles") { app.shown("SettingsGamesAndPuzzlesFragment").takeIf { it } }
        println("J45 games and puzzles: ${app.texts()}")
        app.tap("Available for challenges")
        // The wait gives null while the server still has the old value; the assertion then checks
        // that the new value is the negation of the old one.
        assertEquals(!before, app.waitFor("the server's settings") { runBlocking { api.getSettings() }.isAvailableForSlowChessChallenge.takeIf { it != before } })
    }

    @Test
    fun job46SoundEffectsOffKeptAcrossARestart() {
        val app = SignedInApp("ben_rook", "castle-long-4")
        app.openSettings()
        app.tap("Sounds")
        app.waitFor("sounds") { app.shown("SettingsSoundsFragment").takeIf { it } }
        println("J46 sounds: ${app.texts()}")
        // The assertions below expect this single tap to leave sound effects off.
        app.tap("Sound effects")
        // Goes back through the dispatcher and idles, so reopening Sounds builds the screen again.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.idle()
        app.tap("Sounds")
        val sounds = app.waitFor("sounds again") { app.activity.supportFragmentManager.findFragmentByTag("SettingsSoundsFragment")?.takeIf { it.isResumed } }
        // ViewModelProvider on the fragment returns the view model that the screen holds, so its
        // state is what the reopened screen shows.
        assertFalse(ViewModelProvider(sounds)[SoundsSettingsViewModel::class.java].stateFlow.value.soundEffectsEnabled)
        // A restart builds AppData anew on the app's preferences, as the app component does.
        val context = RuntimeEnvironment.getApplication()
        // The default preferences file is the one the assertion below reads sounds from.
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val moshi = Moshi.Builder().build()
        // A new AppData shows that the value was written to preferences, not just held in memory.
        assertFalse(AppData(preferences, moshi, ApiHostStore(context), ThemePreferences(preferences, moshi)).isSoundsEnabled)
    }
}
