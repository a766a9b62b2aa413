/*
 * Pairs a Piece with the Square it stands on. It supports destructuring with the square first, has
 * plain getters, and gives value equality over both fields.
 */
package com.dorvolio.chessboard

class SquarePiece(
    piece: Piece,
    square: Square
) {
    val square: Square = square
        get() = field

    val piece: Piece = piece
        get() = field

    operator fun component1(): Square = square

    operator fun component2(): Piece = piece

    fun getPieceValue(): Piece = piece

    fun getSquareValue(): Square = square

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SquarePiece) return false
        if (square != other.square) return false
        return piece == other.piece
    }

    /**
     * Combines the square hash and then the piece hash using the usual 31 multiplier, which
     * matches equals on both fields.
     */
    override fun hashCode(): Int = (square.hashCode() * 31) + piece.hashCode()

    override fun toString(): String = "SquarePiece(" +
        "square=$square, " +
        "piece=$piece" +
        ")"
}
