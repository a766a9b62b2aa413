package com.cydario.passandplay

import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.SignedInApp
import com.cydario.StartTest
import com.cydario.StubServerRule
import com.dorvolio.chessboard.san.parseSingleSanMove
import com.dorvolio.chessboard.tcn.toTcnString
import com.dorvolio.chessboard.variants.standard.startPosition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Pass-and-play from the guest's start (the manifest's application and launcher, as StartTest launches them). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class,
        NoRiveScene::class, NoRiveWorker::class, NoRiveFile::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
)
class PassAndPlayJobsTest {
    @get:Rule
    val server = StubServerRule()

    /** Taps [square] ("f2") on the Compose board; [flipped]: black at the bottom. */
    private fun SignedInApp.tapSquare(square: String, flipped: Boolean) {
        val file = square[0] - 'a' + 0.5f
        val rank = square[1] - '1' + 0.5f
        if (flipped) tapInBoard((8 - file) / 8, rank / 8) else tapInBoard(file / 8, (8 - rank) / 8)
    }

    /**
     * Job 16: two players move in turn by taps on one board (it turns to the side to move after each move)
     * to a checkmate; the game-end dialog names the winner.
     */
    @Test
    fun job16TwoPlayersPlayToMate() {
        val app = SignedInApp(null, null)
        ShadowDialog.getLatestDialog().onBackPressed()
        app.tap("Pass and play")
        listOf("f2f3", "e7e5", "g2g4", "d8h4").forEachIndexed { i, move ->
            app.tapSquare(move.take(2), flipped = i % 2 == 1)
            app.tapSquare(move.drop(2), flipped = i % 2 == 1)
            app.idle()
        }
        val shown = app.waitFor("the game-end dialog") { app.texts().takeIf { "Rematch" in it } }
        println("J16 end: $shown")
        assertTrue(shown.containsAll(listOf("Black wins", "Congratulations!", "New game")))
    }

    /**
     * Job 16, a game restored from its saved moves (1. e4 d5 2. exd5, black to move): the board turns to black, and
     * each side's captures stay beside it, as a flip to the side to move puts them.
     */
    @Test
    fun job16ARestoredGameKeepsTheCapturesBesideTheirPlayers() {
        val played = listOf("e4", "d5", "exd5").fold(startPosition) { position, san ->
            position.applyMove(position.parseSingleSanMove(san)!!.rawMove, position.player).position
        }
        val fresh = PassAndPlayViewModel.State.Playing(PassAndPlayViewModel.GameMetadata(flipBoardAfterMove = true))
        val restored = PassAndPlayReducer.reduce(fresh, PassAndPlayViewModel.Event.OnCreate(played.history.toTcnString())).first
        val flipped = PassAndPlayReducer.reduce(restored, PassAndPlayViewModel.Event.OnFlip).first
        assertTrue(restored.gameMetadata.isBoardFlipped)
        assertEquals(flipped.gameMetadata.topPlayerPieces, restored.gameMetadata.topPlayerPieces)
        assertEquals(flipped.gameMetadata.botPlayerPieces, restored.gameMetadata.botPlayerPieces)
    }
}
