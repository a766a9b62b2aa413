package com.cydario.chessboard.compose.state

import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.Square

/**
 * One piece on the board: a stable [id] that persists across moves,
 * the [piece] descriptor, and its current [square].
 */
internal class PieceEntry(
    private val pieceId: Int,
    val piece: Piece,
    val square: Square,
) {
    val id: Int get() = pieceId

    /**
     * Keeps the id and square and swaps only the piece.
     */
    fun withPiece(piece: Piece) = PieceEntry(pieceId, piece, square)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PieceEntry) return false
        // All three fields take part, so a changed square or piece makes the entry unequal even
        // with the same id. hashCode uses the same fields.
        return pieceId == other.pieceId && piece == other.piece && square == other.square
    }

    override fun hashCode(): Int {
        var result = pieceId.hashCode()
        result = 31 * result + piece.hashCode()
        result = 31 * result + square.hashCode()
        return result
    }

    override fun toString(): String = "PieceEntry(id=${PieceId.describe(pieceId)}, piece=$piece, square=$square)"
}
