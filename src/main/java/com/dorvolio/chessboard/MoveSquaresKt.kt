package com.dorvolio.chessboard

/**
 * Castling reports the king's squares, and a null move has no square, so it gives null.
 */
internal fun Move.fromSquare(): Square? = when (this) {
    is BaseMove -> from
    is CastlingMove -> kingFrom
    is NullMove -> null
    else -> error("move not supported")
}

internal fun Move.toSquare(): Square? = when (this) {
    is BaseMove -> to
    is CastlingMove -> kingTo
    is NullMove -> null
    NullMove2, is UnsupportedMove -> error("move not supported")
}
