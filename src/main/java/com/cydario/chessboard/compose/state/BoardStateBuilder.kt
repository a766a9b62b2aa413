/*
 * Turns board interaction state into what the board draws: square highlights plus legal-move
 * markers for the current selection, bundled with the given colors.
 */
package com.cydario.chessboard.compose.state

import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.fromSquare
import com.dorvolio.chessboard.toSquare
import com.dorvolio.chessboard.variants.standard.isCapture
import com.cydario.chessboard.compose.render.BoardHighlightColors

internal fun buildBoardState(state: BoardState, colors: BoardHighlightColors): BoardDisplayState {
    val position = state.board.displayedPosition

    val squareHighlights = buildList {
        // Highlights are added in this order: the last move's from and to squares, then the
        // selection, then hints. A square can appear more than once with different kinds.
        position.history.lastOrNull()?.moveCopy?.let { lastMove ->
            lastMove.fromSquare()?.let { add(SquareHighlight(it, HighlightKind.LAST_MOVE)) }
            lastMove.toSquare()?.let { add(SquareHighlight(it, HighlightKind.LAST_MOVE)) }
        }

        state.selection?.let { selection ->
            add(SquareHighlight(selection.square, HighlightKind.SELECTION))
        }

        state.hints.hintedSquares.forEach { square ->
            add(SquareHighlight(square, HighlightKind.HINT))
        }
    }

    // Markers are built only when the policy allows them and the selection has at least one
    // target; otherwise the list is empty.
    val legalMoves = if (state.policy.showLegalMoves && state.selection?.targets?.isNotEmpty() == true) {
        val board = position.board
        // Copies the displayed pieces into a LinkedHashMap keyed by square so the OverlayBoard can
        // answer each target's capture check.
        val piecesMap = board.getPieceSequence().associateTo(LinkedHashMap<Square, Piece?>()) { it.square to it.piece }
        val overlayBoard = OverlayBoard(board, piecesMap)

        // Equal markers collapse under distinct. For example, several promotion moves to one
        // square with the same capture flag yield a single marker.
        state.selection.targets.map { move ->
            LegalMoveMarker(
                square = move.toSquare,
                isCapture = move.isCapture(overlayBoard),
            )
        }.distinct()
    } else {
        emptyList()
    }

    return BoardDisplayState(
        squareHighlights = squareHighlights,
        legalMoveMarkers = legalMoves,
        colors = colors,
    )
}
