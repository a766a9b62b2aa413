package com.cydario.play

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

    @Test
    fun homeGreetsThePlayerAndOpensTheNewGameSheet() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.waitFor("home") { app.shows("ada_knight").takeIf { it } }
        assertTrue(app.texts().containsAll(listOf("ada_knight", "New game", "Spin the wheel", "Daily quests")))
        app.tap("New game")
        app.waitFor("the New-game sheet") { app.texts().takeIf { it.containsAll(listOf("Play a kid", "Pass and play", "Slow", "Start game")) } }
    }
}
