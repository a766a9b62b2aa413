package com.cydario.puzzles.worldmap.data

import com.dorvolio.chessboard.pgn.PgnHeaders
import com.dorvolio.chessboard.pgn.PgnParser
import com.dorvolio.entities.PgnResult
import com.cydario.puzzles.model.GuestPuzzleList
import com.cydario.puzzles.model.PuzzlePreferences
import com.cydario.puzzles.worldmap.model.LevelProgress
import com.cydario.puzzles.worldmap.model.WorldSolvePuzzle
import com.cydario.utils.interfaces.Clock
import com.cydario.utils.interfaces.UserProfile
import java.time.Instant
import java.time.ZoneId

// Daily solve limit and guest puzzle selection.
internal class SolveSession(
    private val userDataStorage: UserProfile,
    private val puzzleStorage: PuzzlePreferences,
    private val timeProvider: Clock,
) {
    private fun todaySolvedCount(): Int {
        val today = DateFormats.getDateFormatter().format(
            Instant.ofEpochMilli(timeProvider.now()).atZone(ZoneId.systemDefault()),
        )
        // The stored count only counts when its date equals today's date in the device zone. On
        // any other day it reads as 0.
        return if (puzzleStorage.guestPuzzlesLastSolvedDate != today) 0 else puzzleStorage.guestPuzzlesSolvedToday
    }

    // Level 0, a limit of 3 puzzles, and the puzzles solved today.
    fun progress(): LevelProgress = LevelProgress(0, 3, todaySolvedCount())

    /**
     * This 3 must match targetLimit in progress().
     */
    val isLimitReached: Boolean get() = todaySolvedCount() >= 3

    fun isUserDataAvailable(): Boolean = userDataStorage.isVerified

    fun nextPuzzle(): PuzzleLoadState {
        if (isLimitReached) return PuzzleLoadState.Empty
        val puzzles = GuestPuzzleList.getPuzzles()
        // level + 1 picks the puzzle after the last one solved and wraps around. With 10 puzzles
        // and level 9, that is index 0. An empty list would throw here.
        val item = puzzles[(puzzleStorage.lastFinishedOfflinePuzzleIndex + 1) % puzzles.size]
        val game = PgnParser.parse(
            PgnHeaders.buildHeaders(
                false,
                null,
                null,
                PgnResult.OTHER,
                null,
                null,
                item.fen,
                item.moves,
            ),
        )
        // Each solution opens with the move of the side to move in the FEN, so the guest plays the
        // other side and answers that move.
        return PuzzleLoadState.Loaded(
            WorldSolvePuzzle(
                id = item.id,
                startingPosition = game.startingPosition,
                moves = game.moves.map { it.rawMove },
                rating = item.rating,
                playerColor = game.startingPosition.player.opposite(),
                userMovesFirst = false,
                themes = emptyList(),
            ),
        )
    }

    fun recordSolve(): LevelProgress {
        puzzleStorage.lastFinishedOfflinePuzzleIndex = puzzleStorage.lastFinishedOfflinePuzzleIndex + 1
        // This reads the count before the date is rewritten. On a new day todaySolvedCount() is
        // 0, so index restarts at 1.
        puzzleStorage.guestPuzzlesSolvedToday = todaySolvedCount() + 1
        puzzleStorage.guestPuzzlesLastSolvedDate = DateFormats.getDateFormatter().format(
            Instant.ofEpochMilli(timeProvider.now()).atZone(ZoneId.systemDefault()),
        )
        return progress()
    }
}
