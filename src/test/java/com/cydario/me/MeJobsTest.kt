package com.cydario.me

import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.SignedInApp
import com.cydario.StartTest
import com.cydario.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The part's jobs from the app's start (the manifest's application and launcher, as StartTest launches
 * them), signed in on the stand-in server, then the taps a user makes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class,
        NoRiveScene::class, NoRiveWorker::class, NoRiveFile::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
)
class MeJobsTest {
    @get:Rule
    val server = StubServerRule()

    private fun SignedInApp.shown(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)?.isResumed == true

    private fun SignedInApp.price(): Pair<String, Int>? =
        texts().filter { it.startsWith("★ ") }.map { it to it.removePrefix("★ ").toInt() }.firstOrNull()

    @Test
    fun job34HomeShowsTheStarBalance() {
        val app = SignedInApp("ben_rook", "castle-long-4")
        app.waitFor("balance") { app.stars.takeIf { it > 0 } }
        println("J34 home: ${app.texts()} | ${app.descriptions()}")
        // ben_rook holds 35 stars on the stand-in (stubs/server/data/accounts.json).
        assertEquals(35, app.stars)
    }

    @Test
    fun job35StarWheelFromItsNotification() {
        val app = SignedInApp("ada_knight", "queen-side-9") { putExtra("com.cydario.star_wheel_notification", true) }
        assertTrue(app.shown("StarWheelFragment"))
        app.waitFor("balance") { app.stars.takeIf { it > 0 } }
        val before = app.rewards
        println("J35 wheel: ${app.texts()} stars and gems=$before")
        app.swipe("Spin the wheel")
        app.idle(60)
        app.waitFor("the reward") { app.rewards.takeIf { it > before } }
        println("J35 spun: ${app.texts()} stars and gems=${app.rewards}")
    }

    @Test
    fun job36DailyQuestsFromHomeSendTheUserToTheBots() {
        val app = SignedInApp("ben_rook", "castle-long-4")
        app.waitFor("quests") { app.tap("Daily quests"); app.activity.supportFragmentManager.findFragmentByTag("QuestsFragment") }
        println("J36 quests: ${app.texts()}")
        // The server's quests, each with its title and the weekly challenge first.
        assertTrue(app.texts().containsAll(listOf("Weekly challenge", "Play 2 games against a bot", "Solve 3 puzzles")))
    }

}
