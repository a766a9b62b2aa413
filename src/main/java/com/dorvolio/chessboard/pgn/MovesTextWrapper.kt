package com.dorvolio.chessboard.pgn

/**
 * Wraps long [movesString]s into lines of maximum 80 characters.
 * Important: disregards any pre-existing line wrapping.
 */
object MovesTextWrapper : (String) -> String {
    /**
     * Lines are joined with "\n"; blank input gives an empty string.
     */
    override fun invoke(movesString: String): String {
        return sequence {
            wrapLines(movesString)
        }.joinToString(separator = "\n")
    }
}
