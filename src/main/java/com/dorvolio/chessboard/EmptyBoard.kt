package com.dorvolio.chessboard

/**
 * A board with no pieces: every lookup gives null and the key is always 0.
 */
object EmptyBoard : Board {
    override val pieces: Sequence<SquarePiece>
        get() = emptySequence<SquarePiece>()

    override fun pieceAt(square: Square): Piece? = null

    override val key: Key
        get() = 0L
}
