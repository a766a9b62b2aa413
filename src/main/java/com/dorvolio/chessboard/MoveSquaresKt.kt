/*
 * Gives a move's origin and target squares. Castling uses the king's squares and NullMove2 gives
 * null. UnsupportedMove throws IllegalStateException.
 */
package com.dorvolio.chessboard

internal fun Move2.fromSquare(): Square? = when (this) {
    is BaseMove -> from
    is CastlingMove -> kingFrom
    NullMove2 -> null
    is UnsupportedMove -> error("move not supported")
}

internal fun Move2.toSquare(): Square? = when (this) {
    is BaseMove -> to
    is CastlingMove -> kingTo
    NullMove2 -> null
    is UnsupportedMove -> error("move not supported")
}
