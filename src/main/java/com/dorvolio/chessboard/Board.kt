package com.dorvolio.chessboard

/**
 * Piece placement of a position.
 */
interface Board {
    /** One bit per occupied square, by square index. */
    val occupiedSquares: ULong

    fun pieceAt(square: Square): Piece?

    operator fun get(square: Square): Piece? = pieceAt(square)

    fun getPieceSequence(): Sequence<SquarePiece>
}
