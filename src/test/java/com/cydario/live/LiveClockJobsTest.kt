package com.cydario.live

import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.SignedInApp
import com.cydario.StartTest
import com.cydario.StubServerRule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Job 13's clocks from the app's start: a live game on a short clock runs until the side to move has no time. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class,
        NoRiveScene::class, NoRiveWorker::class, NoRiveFile::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
)
class LiveClockJobsTest {
    @get:Rule
    val server = StubServerRule()

    /**
     * dan_bishop challenges eli_tower (accounts no other live test plays) to a 15-second game, dan black; eli
     * accepts from the home's banner and plays e2-e4 on the game screen; dan's clock counts down there until the
     * stand-in ends the game on time (the game ends on the server either way).
     */
    @Test
    fun job13OpponentRunsOutOfTime() = LiveOpponent("dan_bishop", "long-diagonal-6").use { dan ->
        val app = SignedInApp("eli_tower", "open-file-3")
        var checks = 0
        app.waitFor("the challenge") {
            app.drawFrame()
            app.takeIf { app.shows("dan_bishop") } ?: null.also {
                if (checks++ % 25 == 0) {
                    dan.received.lastOrNull { it["tid"] == "Challenge" }
                        ?.let { dan.send("tid" to "ChallengeCancel", "id" to (it["challenge"] as Map<*, *>)["id"]) }
                    dan.send("tid" to "Challenge", "to" to "eli_tower", "basetime" to 150L, "timeinc" to 0L, "rated" to false, "color" to 2L)
                }
            }
        }
        val card = app.boundsOf("dan_bishop")
        app.tapClickable { all -> all.filter { it.top < card.bottom && it.bottom > card.top && it.left > card.right }.maxByOrNull { it.right } }
        app.waitFor("the game") { run { app.drawFrame(); app.texts() }.takeIf { "Settings" in it && "Searching…" !in it } }
        app.tapInBoard(4.5f / 8, 6.5f / 8)
        app.tapInBoard(4.5f / 8, 4.5f / 8)
        // dan's clock, on turn after 1. e4, counts down on the game screen below ten seconds (shown in tenths).
        app.waitFor("dan's clock under 10 s") { run { app.drawFrame(); app.texts() }.takeIf { t -> "1. e4" in t && t.any { it.matches(Regex("0:0\\d\\.\\d")) } } }
        val end = app.waitFor("the game-end popup") { run { app.drawFrame(); app.texts() }.takeIf { "on time" in it } }
        assertTrue(end.toString(), end.containsAll(listOf("dan_bishop", "eli_tower")))
    }
}
