package com.cydario.live

import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.SignedInApp
import com.cydario.StartTest
import com.cydario.StubServerRule
import kotlinx.coroutines.runBlocking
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

    private fun SignedInApp.startFastGame() {
        tap("New game")
        waitFor("Fast") { shows("5 min").takeIf { it } }
        tap("Start game")
        waitFor("the game") { screen().takeIf { "Settings" in it && "Searching…" !in it } }
    }

    /** e2-e4 by taps on the board: the stand-in answers after e4 in the move list; then the game is resigned (its end popup). */
    private fun SignedInApp.playOnAndResign(): List<String> {
        tapInBoard(4.5f / 8, 6.5f / 8)
        tapInBoard(4.5f / 8, 4.5f / 8)
        waitFor("the answer") {
            screen().takeIf { t -> t.getOrNull(t.indexOf("1. e4") + 1)?.matches(Regex("[a-hKQRBNO].*")) == true }
        }
        // No game left running on the stand-in: Settings, Resign, the sheet's confirm.
        tap("Settings")
        tap("Resign")
        val title = boundsOf("Resign this game?")
        tapClickable(ShadowDialog.getLatestDialog().window!!.decorView) { rects -> rects.filter { it.top > title.bottom }.maxByOrNull { it.right } }
        return waitFor("the game-end popup") { screen().takeIf { "by resignation" in it } }
    }

    /** The stand-in's hook that drops the signed-in account's live sessions (stubs/server LiveEndpoints). */
    interface StandInLive {
        @retrofit2.http.DELETE("/stand-in/live/sessions")
        suspend fun drop(): retrofit2.Response<Unit>
    }

    /**
     * Job 13: the live server loses the game's session: the screen shows its reconnecting spinner (a dialog that
     * closes again), the client logs in again by itself and gets the game back, and the game goes on.
     */
    @Test
    fun job13ReconnectsAfterTheConnectionIsLost() {
        val app = SignedInApp("cara_pawn", "pawn-storm-2")
        app.startFastGame()
        val dialogs = ShadowDialog.getShownDialogs().size
        runBlocking { app.api(StandInLive::class.java).drop() }
        app.waitFor("the reconnecting spinner") { (ShadowDialog.getShownDialogs().size > dialogs).takeIf { it } }
        app.waitFor("the spinner closed") { (ShadowDialog.getLatestDialog()?.isShowing != true).takeIf { it } }
        // The stand-in hands the game to the new session a moment after its login.
        app.idle(20)
        assertTrue(app.playOnAndResign().containsAll(listOf("cara_pawn", "standin_opponent")))
    }

    /**
     * Job 13: in a live game the same account logs in on another client; the game screen asks to reconnect,
     * Reconnect logs in again, the game comes back and goes on (e2-e4, the stand-in answers); then it is resigned.
     */
    @Test
    fun job13ReconnectsAfterAnotherLogin() {
        val app = SignedInApp("cara_pawn", "pawn-storm-2")
        app.startFastGame()
        // A client of the game screen's kind (its client features) logs in as cara_pawn too.
        LiveOpponent("cara_pawn", "pawn-storm-2", listOf("announceservice", "playchess", "userservice", "genericgamesupport", "gameobserve")).close()
        app.waitFor("the reconnect prompt") { app.screen().takeIf { "You logged in somewhere else. Would you like to reconnect?" in it } }
        app.tap("Reconnect")
        app.waitFor("the game again") { app.screen().takeIf { "Settings" in it && "Reconnect" !in it } }
        assertTrue(app.playOnAndResign().containsAll(listOf("cara_pawn", "standin_opponent")))
    }
}
