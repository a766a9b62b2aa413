package com.dorvolio.chessboard

/**
 * A board with no pieces: every lookup gives null and no square is occupied.
 */
object EmptyBoard : Board {
    override fun getPieceSequence(): Sequence<SquarePiece> = emptySequence<SquarePiece>()

    override fun pieceAt(square: Square): Piece? = null

    override val occupiedSquares: ULong
        get() = 0uL
}
