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
import org.robolectric.shadows.ShadowDialog

/** Job 13's reconnecting: the live game screen after its session is lost, from the app's start on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class,
        NoRiveScene::class, NoRiveWorker::class, NoRiveFile::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
)
class LiveReconnectJobsTest {
    @get:Rule
    val server = StubServerRule()

    private fun SignedInApp.screen() = run { drawFrame(); texts() }

    /**
     * Job 13: in a live game the same account logs in on another client; the game screen asks to reconnect,
     * Reconnect logs in again, the game comes back and goes on (e2-e4, the stand-in answers); then it is resigned.
     */
    @Test
    fun job13ReconnectsAfterAnotherLogin() {
        val app = SignedInApp("eli_tower", "open-file-3")
        app.tap("New game")
        app.waitFor("Fast") { app.shows("5 min").takeIf { it } }
        app.tap("Start game")
        app.waitFor("the game") { app.screen().takeIf { "Settings" in it && "Searching…" !in it } }
        LiveOpponent("eli_tower", "open-file-3").close()
        app.waitFor("the reconnect prompt") { app.screen().takeIf { "You logged in somewhere else. Would you like to reconnect?" in it } }
        app.tap("Reconnect")
        app.waitFor("the game again") { app.screen().takeIf { "Settings" in it && "Reconnect" !in it } }
        app.tapInBoard(4.5f / 8, 6.5f / 8)
        app.tapInBoard(4.5f / 8, 4.5f / 8)
        val shown = app.waitFor("the answer") {
            app.screen().takeIf { t -> t.getOrNull(t.indexOf("1. e4") + 1)?.matches(Regex("[a-hKQRBNO].*")) == true }
        }
        // No game left running on the stand-in: Settings, Resign, the sheet's confirm.
        app.tap("Settings")
        app.tap("Resign")
        val title = app.boundsOf("Resign this game?")
        app.tapClickable(ShadowDialog.getLatestDialog().window!!.decorView) { rects -> rects.filter { it.top > title.bottom }.maxByOrNull { it.right } }
        app.waitFor("the game-end popup") { app.screen().takeIf { "by resignation" in it } }
        assertTrue(shown.toString(), "eli_tower" in shown)
    }
}
