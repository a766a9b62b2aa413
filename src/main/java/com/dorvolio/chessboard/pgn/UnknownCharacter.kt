/*
 * Token holding text the reader did not recognise, with its line and column.
 */
package com.dorvolio.chessboard.pgn


data class UnknownCharacter(
    val text: String,
    val line: Int,
    val column: Int,
) : Token()
