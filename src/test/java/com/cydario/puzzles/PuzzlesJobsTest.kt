package com.cydario.puzzles

import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.SignedInApp
import com.cydario.StartTest
import com.cydario.StubServerRule
import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel
import com.cydario.puzzles.presentation.worldmap.WorldMapFragment
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel
import com.cydario.puzzles.presentation.worldmap.solve.WorldSolveFragment
import com.dorvolio.chessboard.BaseMove
import org.junit.Assert.assertNull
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
        NoRiveScene::class, NoRiveWorker::class, NoRiveFile::class],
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

    /** The puzzle on the board once [plies] moves are played and the board takes the player's move. */
    private fun SignedInApp.puzzleAt(plies: Int, id: Long? = null) = waitFor("puzzle ${id ?: ""} at ply $plies") {
        val state = solving()?.stateFlow?.value
        val attempt = (state?.phase as? PuzzleWorldSolveViewModel.Phase.AttemptPhase)?.attempt
        state?.board?.takeIf { attempt != null && (id == null || attempt.puzzleId == id) && it.interactable && it.boardState.latestPosition.history.size == plies }
            ?.let { attempt!! to it }
    }

    /**
     * The player's move at [ply] (the solution's, unless [move] is given, as "d8c8"), tapped on the board: its piece,
     * then its square, White at the bottom unless the board is flipped for Black.
     */
    private fun SignedInApp.play(ply: Int, id: Long? = null, move: String? = null): PuzzleWorldSolveViewModel.Attempt {
        val (attempt, board) = puzzleAt(ply, id)
        val squares = move ?: (attempt.moves[ply] as BaseMove).let { "${it.from}${it.to}" }
        for (square in listOf(squares.take(2), squares.drop(2))) {
            val (file, rank) = (square[0] - 'a' + 0.5f) / 8 to (8 - (square[1] - '0') + 0.5f) / 8
            if (board.flipped) tapInBoard(1 - file, 1 - rank) else tapInBoard(file, rank)
            idle()
        }
        return attempt
    }

    /** Plays the next puzzle that shows to its end (the player's moves of its solution). */
    private fun SignedInApp.solveNext() {
        var ply = 1
        var attempt = play(ply)
        while (ply + 2 < attempt.moves.size) { ply += 2; attempt = play(ply, attempt.puzzleId) }
        waitFor("puzzle ${attempt.puzzleId} solved") {
            (solving()?.stateFlow?.value?.phase as? PuzzleWorldSolveViewModel.Phase.Solved)?.takeIf { it.attempt.puzzleId == attempt.puzzleId }
        }
    }

    @Test
    fun job20WorldMapAndItsWorldsFromTheServer() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.tap("Puzzles")
        app.tap("Switch to worlds map")
        // The story path's worlds as the stand-in's ListPaths gives them (data/puzzle-worlds.json).
        app.waitFor("the worlds") { app.texts().takeIf { "Pawn Meadow" in it && "Rook Castle" in it } }
    }

    @Test
    fun job21AWrongMoveIsTakenBackTheRightOneSolvesEarnsStarsAndNextShowsTheNextPuzzle() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.tap("Puzzles")
        app.tap("Solve puzzles")
        val stars = app.waitFor("balance") { app.stars.takeIf { it > 0 } }
        // The level's first puzzle (101) from the stand-in, after the opponent's Re8: the player's Rxc8 is wrong.
        app.play(1, 101, "d8c8")
        assertTrue(app.solving()!!.stateFlow.value.phase is PuzzleWorldSolveViewModel.Phase.IncorrectMove)
        // "Try again!" takes the move back; the hint prompt's Yes marks the piece to move.
        app.tap("Try again!")
        val (attempt, _) = app.puzzleAt(1, 101)
        app.tap("Hint")
        app.tap("Yes!")
        app.waitFor("the hint") { app.solving()!!.stateFlow.value.board?.hint?.takeIf { it == PuzzleWorldSolveViewModel.Hint.Piece(attempt.moves[1]) } }
        // Rxe8# solves it; the stand-in credits the puzzle's star, and the balance the app shows follows.
        app.play(1, 101)
        assertTrue(app.solving()!!.stateFlow.value.phase is PuzzleWorldSolveViewModel.Phase.Solved)
        app.waitFor("the puzzle's star") { app.stars.takeIf { it > stars } }
        // The level's bar shows the puzzle done, with its star.
        app.waitFor("the bar's reward") { app.texts().takeIf { "+1" in it } }
        // Next shows the level's next puzzle.
        app.tap("Next")
        app.puzzleAt(1, 102)
    }

    /** The world map under the Puzzles tab (a fragment in the bottom bar's), through the view model whose state it draws. */
    private fun SignedInApp.map(): PuzzleWorldMapViewModel? {
        fun all(m: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = m.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(activity.supportFragmentManager).filterIsInstance<WorldMapFragment>().firstOrNull()?.let { f ->
            f.javaClass.getDeclaredMethod("getViewModel").apply { isAccessible = true }.invoke(f) as PuzzleWorldMapViewModel
        }
    }

    /**
     * Job 21 back to job 20's map: the map refreshes when the solve screen over it closes. Level 1's puzzles solved by
     * the player's taps on the board (white at the bottom), one a visit: the map shows 1 of 2, then level 1 completed.
     */
    @Test
    fun job21TheMapShowsTheProgressMadeOnTheSolveScreen() {
        val app = SignedInApp("coach_cleo", "endgame-study-7")
        app.tap("Puzzles")
        fun level1() = app.map()?.stateFlow?.value?.levels?.firstOrNull { it.level.number == 1 }
        app.waitFor("level 1 current on the map") { level1()?.takeIf { it.isCurrent && it.level.completedPuzzles == 0 } }
        fun solve(id: Long, from: String, to: String) {
            app.tap("Solve puzzles")
            app.play(1, id, from + to)
            app.waitFor("puzzle $id solved") { (app.solving()?.stateFlow?.value?.phase as? PuzzleWorldSolveViewModel.Phase.Solved)?.takeIf { it.attempt.puzzleId == id } }
            app.screenshot("puzzle-solved-$id")
            // The solve screen's back arrow, its top left.
            app.tapClickable { all -> all.filter { it.top < 400 }.minByOrNull { it.left + it.top } }
        }
        solve(101, "d8", "e8")
        app.waitFor("1 of 2 on the map") { level1()?.takeIf { it.isCurrent && it.level.completedPuzzles == 1 } }
        solve(102, "d3", "h7")
        app.waitFor("level 1 completed on the map") { level1()?.takeIf { !it.isCurrent && it.level.completedPuzzles == 2 } }
        app.screenshot("puzzle-map-after-level")
    }

    @Test
    fun job21SkipShowsTheLevelsNextPuzzle() {
        val app = SignedInApp("ben_rook", "castle-long-4")
        app.tap("Puzzles")
        app.tap("Solve puzzles")
        app.puzzleAt(1, 101)
        // SkipPuzzle on the stand-in hands back the level's next puzzle, 102.
        app.tap("Skip")
        app.puzzleAt(1, 102)
    }

    @Test
    fun job22GuestSolvesTheFreePuzzlesThenTheLimitAndTheQuotaDialogSendToSignUp() {
        val app = SignedInApp(null, null)
        // A guest's start shows the registration wall; back closes it.
        app.back()
        app.tap("Puzzles")
        app.tap("Solve puzzles")
        app.solveNext()
        app.tap("Next")
        // Skip moves on to another puzzle.
        val skipped = app.puzzleAt(1).first.puzzleId
        app.tap("Skip")
        app.waitFor("another puzzle") { app.puzzleAt(1).first.puzzleId.takeIf { it != skipped } }
        app.solveNext()
        app.tap("Next")
        app.solveNext()
        // The three free puzzles of the day are solved: the fourth meets the limit, whose Sign up opens sign-up.
        app.tap("Next")
        app.waitFor("the limit") { app.solving()?.stateFlow?.value?.phase as? PuzzleWorldSolveViewModel.Phase.GuestLimitReached }
        app.tap("Sign up")
        app.waitFor("the sign-up screen") { app.activity.supportFragmentManager.findFragmentByTag("AuthenticationFragment") }
        // Back on the puzzles tab, the quota dialog shows.
        app.back()
        app.back()
        app.tap("Solve puzzles")
        app.waitFor("the quota dialog") { app.texts().takeIf { "Solve unlimited puzzles" in it } }
        assertNull(app.solveScreen())
        app.tap("Sign up for free!")
        app.waitFor("the sign-up screen") { app.activity.supportFragmentManager.findFragmentByTag("AuthenticationFragment") }
    }

    @Test
    fun job23TheDailyPuzzleReminderOpensThePuzzles() {
        val app = SignedInApp("coach_cleo", "endgame-study-7") { putExtra("com.cydario.reengagement_puzzle_notification", true) }
        // The reminder's extra opens the puzzles tab; its Solve puzzles gives the day's puzzle.
        app.tap("Solve puzzles")
        app.puzzleAt(1, 101)
    }
}
