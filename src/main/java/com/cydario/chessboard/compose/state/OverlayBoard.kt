package com.cydario.chessboard.compose.state

import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquarePiece
import java.util.LinkedHashMap

/**
 * Board view whose pieceAt reads the overlay map first; a square missing from the map reads from
 * the delegate.
 */
internal class OverlayBoard(
    private val delegate: Board,
    private val overlays: LinkedHashMap<Square, Piece?>,
) : Board {
    /**
     * occupiedSquares and the piece sequence come from delegate, so they can disagree with pieceAt.
     */
    override val occupiedSquares: ULong = delegate.occupiedSquares

    override fun getPieceSequence(): Sequence<SquarePiece> = delegate.getPieceSequence()

    // Square lookups are answered from the overlay map, falling back to the delegate.
    override fun pieceAt(square: Square): Piece? {
        if (!overlays.containsKey(square)) return delegate.pieceAt(square)
        return overlays[square]
    }
}
