package com.cydario.play

import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.SignedInApp
import com.cydario.StartTest
import com.cydario.StubServerRule
import com.cydario.api.model.SlowChessGameIdRequestItem
import com.cydario.api.v1.SlowChessApi
import com.cydario.api.v1.UserApi
import com.cydario.live.LiveOpponent
import com.cydario.statics.AppData
import kotlinx.coroutines.runBlocking
import android.Manifest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The play part's jobs from the app's start, signed in on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class,
        NoRiveScene::class, NoRiveWorker::class, NoRiveFile::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
)
class PlayJobsTest {
    @get:Rule
    val server = StubServerRule()

    private fun SignedInApp.shown(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)?.isResumed == true

    @Test
    fun homeGreetsThePlayerAndOpensTheNewGameSheet() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.waitFor("home") { app.shows("ada_knight").takeIf { it } }
        assertTrue(app.texts().containsAll(listOf("ada_knight", "New game", "Spin the wheel", "Daily quests")))
        // The player's ratings from the server are kept for the app.
        val ratings = runBlocking { app.api(UserApi::class.java).getUserRatings("ada_knight") }
        app.waitFor("the ratings") { (app.profile as AppData).takeIf { it.userSlowRating == ratings.slowChessRating && it.userBlitzRating == ratings.blitzRating && it.rating == ratings.tacticsRating } }
        // The home asks once for the notification permission (Android 13 and later, signed in).
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(app.activity).lastRequestedPermission?.requestedPermissions?.toList())
        app.tap("New game")
        app.waitFor("the New-game sheet") { app.texts().takeIf { it.containsAll(listOf("Play a kid", "Pass and play", "Start game")) } }
    }

    /** Job 8, the home's star-wheel button opens the wheel. */
    @Test
    fun homeSpinTheWheelOpensTheStarWheel() {
        val app = SignedInApp("ben_rook", "castle-long-4")
        app.waitFor("the star wheel") { app.tap("Spin the wheel"); app.shown("StarWheelFragment").takeIf { it } }
    }

    /** Job 9, a parent's New game: the time picker raises the adult disclaimer, whose button opens the menu (friends). */
    @Test
    fun job9AParentIsSentToFriends() {
        val app = SignedInApp("dan_bishop", "long-diagonal-6")
        app.tap("New game")
        app.tap("Slow")
        app.tap("Go to friends")
        app.waitFor("the menu") { app.activity.supportFragmentManager.findFragmentByTag("MainMenuDialogFragment") }
    }

    /**
     * Job 9, a friend's slow game: the friend's Challenge opens the sheet, which turns to Fast while she is online and
     * the live connection is up; the picker's Slow and Start game send the slow challenge.
     */
    @Test
    fun job9ChallengesAFriendToASlowGame(): Unit = LiveOpponent("coach_cleo", "endgame-study-7").use {
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.router.navigateToFriendList()
        app.waitFor("the friend") { run { app.drawFrame(); app.texts() }.takeIf { "coach_cleo" in it } }
        app.tap("coach_cleo")
        app.tap("Challenge")
        app.tap(app.waitFor("the live connection") { app.texts().firstOrNull { it.endsWith(" min") } })
        app.tap("Slow")
        app.tap("Start game")
        app.waitFor("the challenge sent") { app.shows("Challenge sent!").takeIf { it } }
        // The challenge on the server; coach_cleo declines it (one open challenge a pair on the stand-in).
        SignedInApp.asUser("coach_cleo", "endgame-study-7") {
            val api = it.create(SlowChessApi::class.java)
            api.declineChallenge(SlowChessGameIdRequestItem(api.getAllGames(5, 10, 1).challenges.single { c -> c.challenger.username == "ada_knight" }.id))
        }
    }
}
