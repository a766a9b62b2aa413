package com.dorvolio.chessboard.pgn


/**
 * A comment found at the given line and column.
 */
public data class Comment(
    public val comment: String,
    private val line: Int,
    private val column: Int
) : Token()
