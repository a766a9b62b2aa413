package com.cydario.puzzles

import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.SignedInApp
import com.cydario.StartTest
import com.cydario.StubServerRule
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel
import com.cydario.puzzles.presentation.worldmap.solve.WorldSolveFragment
import com.dorvolio.chessboard.v2.ChessBoardState
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The part's jobs from the app's start (the manifest's application and launcher, as StartTest launches
 * them), on the stand-in server, then the taps a user makes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class,
        NoRiveScene::class, UnusedRiveWorker::class, NoRiveFile::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
)
class PuzzlesJobsTest {
    @get:Rule
    val server = StubServerRule()

    private fun SignedInApp.solveScreen() = activity.supportFragmentManager.findFragmentByTag("PuzzleWorldSolveFragment") as? WorldSolveFragment

    /** The solve screen's view model, whose state the screen draws. */
    private fun SignedInApp.solving(): PuzzleWorldSolveViewModel? = solveScreen()?.let { f ->
        f.javaClass.getDeclaredMethod("getViewModelDelegate").apply { isAccessible = true }.invoke(f) as PuzzleWorldSolveViewModel
    }

    /** The puzzle on the board once the opponent has played its first move. */
    private fun SignedInApp.puzzleAfterOpponentMove(id: Long) = waitFor("puzzle $id") {
        val state = solving()?.stateFlow?.value
        val attempt = (state?.phase as? PuzzleWorldSolveViewModel.Phase.AttemptPhase)?.attempt
        state?.board?.takeIf { attempt?.puzzleId == id && it.boardState.latestPosition.history.size == 1 }?.let { attempt!! to it }
    }

    @Test
    fun job20WorldMapAndItsWorldsFromTheServer() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.tap("Puzzles")
        app.tap("Switch to worlds map")
        // The story path's worlds as the stand-in's ListPaths gives them (data/puzzle-worlds.json).
        app.waitFor("the worlds") { app.texts().takeIf { "Pawn Meadow" in it && "Rook Castle" in it } }
        println("J20 worlds: ${app.texts()}")
    }

    @Test
    fun job21TheRightMoveSolvesAndEarnsStars() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.tap("Puzzles")
        app.tap("Solve puzzles")
        val stars = app.waitFor("balance") { app.stars.takeIf { it > 0 } }
        // The level's first puzzle (101) from the stand-in, after the opponent's Re8.
        val (attempt, board) = app.puzzleAfterOpponentMove(101)
        // The board draws nothing under the host, so the player's move comes as the board reports one.
        val position = board.boardState.latestPosition
        app.solving()!!.dispatchEvent(PuzzleWorldSolveViewModel.Event.OnBoardStateChanged(
            ChessBoardState(position.applyMove(attempt.moves[1], position.player).position)))
        app.idle()
        println("J21 solved: ${app.texts()} stars $stars -> ${app.stars}")
        assertTrue(app.solving()!!.stateFlow.value.phase is PuzzleWorldSolveViewModel.Phase.Solved)
        // The stand-in credits the puzzle's star; the balance the app shows follows.
        app.waitFor("the puzzle's star") { app.stars.takeIf { it > stars } }
    }
}

/**
 * Rive's Compose worker runs on its native renderer, which has no host build: the worker the map's Rive
 * nodes are handed is made without its native half and never used (the shadowed rememberRiveFile of
 * SignedInApp leaves every Rive file loading).
 */
@org.robolectric.annotation.Implements(className = "app.rive.RememberRiveWorkerKt")
class UnusedRiveWorker {
    companion object {
        @JvmStatic
        @org.robolectric.annotation.Implementation
        fun rememberRiveWorker(a: Boolean, b: Boolean, backend: app.rive.RenderBackend?, composer: androidx.compose.runtime.Composer?, changed: Int, defaults: Int): app.rive.core.CommandQueue =
            sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
                .let { (it.get(null) as sun.misc.Unsafe).allocateInstance(app.rive.core.CommandQueue::class.java) as app.rive.core.CommandQueue }
    }
}
