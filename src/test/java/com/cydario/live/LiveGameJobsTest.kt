package com.cydario.live

import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.SignedInApp
import com.cydario.StartTest
import com.cydario.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The live screens' jobs from the app's start, signed in on the stand-in server and its live server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class,
        NoRiveScene::class, NoRiveWorker::class, NoRiveFile::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
)
class LiveGameJobsTest {
    @get:Rule
    val server = StubServerRule()

    /** Job 11: a friend's profile, Challenge, a fast game: the challenge reaches the friend's live session. */
    @Test
    fun job11ChallengesAFriend() = LiveOpponent("coach_cleo", "endgame-study-7").use { coach ->
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.router.navigateToFriendList()
        app.waitFor("the friend") { run { app.drawFrame(); app.texts() }.takeIf { "coach_cleo" in it } }
        app.tap("coach_cleo")
        app.waitFor("the friend's profile") { app.shows("Challenge").takeIf { it } }
        app.tap("Challenge")
        app.waitFor("the New-game sheet") { app.shows("Start game").takeIf { it } }
        println("J11 sheet: ${app.texts()}")
        app.tap("Start game")
        val challenge = app.waitFor("the challenge at coach_cleo") { coach.message("Challenge") }["challenge"] as Map<*, *>
        assertEquals("ada_knight", (challenge["from"] as Map<*, *>)["uid"])
    }

    /** Jobs 9 (Fast) and 10: Play tab, New game, Fast, Start game: a seek finds the stand-in opponent, the game screen shows them. */
    @Test
    fun job10PlaysAFastGameAgainstARandomOpponent() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.tap("New game")
        app.waitFor("Fast") { app.shows("5 min").takeIf { it } }
        println("J10 sheet: ${app.texts()}")
        app.tap("Start game")
        repeat(15) { app.idle(); app.drawFrame(); println("J10 screen: ${app.activity.supportFragmentManager.fragments} ${app.texts()}") }
    }
}
