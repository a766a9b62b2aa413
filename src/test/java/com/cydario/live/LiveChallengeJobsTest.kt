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

/** Job 12 from the app's start: a friend's live challenge reaches the signed-in user, who answers it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class,
        NoRiveScene::class, NoRiveWorker::class, NoRiveFile::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
)
class LiveChallengeJobsTest {
    @get:Rule
    val server = StubServerRule()

    /** coach_cleo challenges ada_knight once ada's live session is up. */
    private fun challenged(coach: LiveOpponent): SignedInApp {
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.waitFor("ada_knight online at coach_cleo") {
            coach.received.firstOrNull { it["tid"] == "FriendStatus" && (it["friend"] as Map<*, *>)["status"] == "online" }
        }
        coach.send("tid" to "Challenge", "to" to "ada_knight", "basetime" to 3000L, "timeinc" to 0L, "rated" to true)
        app.waitFor("the challenge banner") { run { app.drawFrame(); app.texts() }.takeIf { "coach_cleo" in it } }
        return app
    }

    /** Job 12: the banner's accept starts the game on the server. */
    @Test
    fun job12AcceptsAnIncomingChallenge() = LiveOpponent("coach_cleo", "endgame-study-7").use { coach ->
        val app = challenged(coach)
        val card = app.boundsOf("coach_cleo")
        // The card's icon buttons on the challenger's row: decline, then accept at the right.
        app.tapClickable { all -> all.filter { it.top < card.bottom && it.bottom > card.top && it.left > card.right }.maxByOrNull { it.right } }
        val game = app.waitFor("the game at coach_cleo") { coach.message("Game") }["game"] as Map<*, *>
        assertEquals("in_progress", game["status"])
    }
}
