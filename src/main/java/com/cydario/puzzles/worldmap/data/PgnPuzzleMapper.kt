package com.cydario.puzzles.worldmap.data

import app.chess.model.Color2 as ProtoColor
import app.puzzle.PuzzleWorldPuzzle
import com.dorvolio.chessboard.pgn.PgnHeaders
import com.dorvolio.chessboard.pgn.PgnParser
import com.dorvolio.entities.Color2
import com.dorvolio.entities.PgnResult
import com.cydario.puzzles.worldmap.model.WorldSolvePuzzle

/**
 * Builds a PGN from the puzzle's FEN and moves and parses it to get the starting
 * position and the moves.
 */
fun PuzzleWorldPuzzle.toPuzzle(): WorldSolvePuzzle {
    val pgn =
        PgnHeaders.buildHeaders(
            chess960 = false,
            result = PgnResult.OTHER,
            fen = fen,
            moves = moves,
        )

    val game = PgnParser.parse(pgn)
    val startingPosition = game.startingPosition

    val color = when (userColor) {
        ProtoColor.COLOR_WHITE -> Color2.WHITE
        ProtoColor.COLOR_BLACK -> Color2.BLACK
        // With no colour given, the user plays the side to move at the start if they move first,
        // otherwise the other side.
        ProtoColor.COLOR_UNSPECIFIED -> {
            if (userMovesFirst) {
                startingPosition.player
            } else {
                startingPosition.player.opposite()
            }
        }
    }
    // Moves are kept only as the raw moves, in game order.
    val moveList = game.moves.map { it.rawMove }

    // Sorted by order, so the order of the input list does not matter.
    val themes = this.themes.sortedBy { it.order }.map {
        WorldSolvePuzzle.Theme(
            url = it.url,
            name = it.name,
            speechText = it.speech_text
        )
    }

    return WorldSolvePuzzle(
        id = puzzleId,
        startingPosition = startingPosition,
        moves = moveList,
        rating = rating,
        playerColor = color,
        userMovesFirst = userMovesFirst,
        themes = themes
    )
}
