/*
 * Provides the held piece on demand: each call reads the controller's current state and the
 * animator's piece entries, then pairs the piece found with its square.
 */
package com.cydario.chessboard.compose

import com.cydario.chessboard.compose.anim.ChessboardAnimator
import com.cydario.chessboard.compose.anim.HeldPiece
import com.cydario.chessboard.compose.state.PieceId

internal class AnimationSupplier(
    val chessboardState: BoardController,
    val piecesState: ChessboardAnimator,
) : () -> HeldPiece? {
    override fun invoke(): HeldPiece? {
        val state = chessboardState.state
        val registry = piecesState.pieceEntries
        // A selected square comes first, then the origin of a drag-started promotion's first move;
        // with neither, nothing is held.
        val square = state.selection?.square
            ?: state.promotion?.takeIf { it.byDrag }?.moves?.firstOrNull()?.from
            ?: return null
        val piece = registry.firstOrNull { it.square == square } ?: return null
        return HeldPiece(PieceId.of(piece.id), square)
    }
}
