package com.cydario.bots

import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.SignedInApp
import com.cydario.R
import com.cydario.StartTest
import com.cydario.StubServerRule
import com.cydario.bots.presentation.game.BotGameFragment
import com.cydario.bots.presentation.game.BotsGameViewModel
import android.view.View
import com.cydario.bots.model.BotGameApi
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.Square
import com.dorvolio.entities.Color2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The part's jobs from the app's start (the manifest's application and launcher, as StartTest launches
 * them), signed in on the stand-in server, then the taps a user makes. The engine is the stand-in of
 * stubs/engine.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class,
        NoRiveScene::class, NoRiveWorker::class, NoRiveFile::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
)
class BotsJobsTest {
    @get:Rule
    val server = StubServerRule()

    init {
        System.setProperty("chess.engine.path", File("stubs/engine/uci_adapter.py").absolutePath)
    }

    private fun SignedInApp.game() = activity.supportFragmentManager.findFragmentByTag("BotsGameFragment") as BotGameFragment?

    /** Job 17: the Bots tab shows the first bot with Play. */
    @Test
    fun job17ChoosesABotFromTheBotsTab() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.tap("Bots")
        app.waitFor("Qwerty") { "Qwerty".takeIf { it in app.texts() } }
        assertFalse("Log in" in app.texts())
    }

    /** Taps [square] on the game's board, white at the bottom. */
    private fun SignedInApp.tapSquare(board: View, square: Square) =
        tapIn(board, (square.file.column - 0.5f) / 8, (8.5f - square.rank.row) / 8)

    /**
     * Job 18: choose a bot, play white by taps on the board until the game ends (the engine answers each
     * move); the game-end popup shows and the stand-in server holds the game.
     */
    @Test
    fun job18PlaysABotToTheEnd() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.tap("Bots")
        app.click("Play")
        app.tap("White")
        val game = app.waitFor("the game") { app.game()?.takeIf { it.viewModel.state.value is BotsGameViewModel.State.Playing } }
        val board = game.requireView().findViewById<View>(R.id.chessBoardView)!!
        // The player opens the king's diagonal, then moves the king about: the engine mates soon.
        val wanted = listOf("f2f3", "g2g4")
        repeat(60) {
            val state = app.waitFor("the player's turn") {
                game.viewModel.state.value.takeIf {
                    it is BotsGameViewModel.State.GameEnd || it.gameMetadata.state.latestPosition.player == Color2.WHITE
                }
            }
            if (state is BotsGameViewModel.State.GameEnd) return@repeat
            val moves = state.gameMetadata.state.latestPosition.legalMoves.filterIsInstance<RawMoveMove>().toList()
            val move = moves.firstOrNull { "${it.from}${it.to}" in wanted } ?: moves.firstOrNull { it.from.toString() == "${state.kingSquare()}" } ?: moves.first()
            app.tapSquare(board, move.from)
            app.tapSquare(board, move.to)
        }
        val end = game.viewModel.state.value as BotsGameViewModel.State.GameEnd
        app.waitFor("the game-end popup") { app.texts().takeIf { "Rematch" in it } }
        println("J18 end: ${end.popupData.gameResult} ${app.texts()}")
        val qwerty = app.waitFor("the saved game") {
            runBlocking { app.api(BotGameApi::class.java).getPlayComputerData() }.computers.robots.first { it.code == "qwerty" }.stats
        }
        assertEquals(1, qwerty.win + qwerty.draw + qwerty.loss)
    }

    private fun BotsGameViewModel.State.kingSquare() =
        gameMetadata.state.latestPosition.board.getPieceSequence().first { it.piece == Piece.WHITE_KING }.square
}
