package com.dorvolio.chessboard.pgn


/**
 * A string with quotes.
 */
public data class QuotedString(
    val string: String,
    private val line: Int,
    private val column: Int
) : Token()
