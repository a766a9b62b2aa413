package com.dorvolio.chessboard.pgn


/**
 * An escape token at the given line and column.
 */
public data class Escape(
    public val escape: String,
    private val line: Int,
    private val column: Int
) : Token()
