/*
 * Yields chunks of a move string split at spaces, after turning every newline into a space. Each
 * cut falls at the last space in the first 81 characters, and the text that remains is
 * left-trimmed before the next cut.
 */
package com.dorvolio.chessboard.pgn

import kotlin.sequences.SequenceScope

internal suspend fun SequenceScope<String>.wrapLines(movesString: String) {
    val charsPerLine = 80
    var remaining = movesString.replace('\n', ' ')
    if (remaining.length > charsPerLine) {
        // Taking 81 characters lets a space right after the 80th character end a full 80-character
        // chunk. If there is no space in that window, all 81 characters are kept.
        var s = remaining.take(charsPerLine + 1).substringBeforeLast(' ')
        yield(s)
        remaining = remaining.drop(s.length).trimStart()
        while (remaining.length > charsPerLine) {
            s = remaining.take(charsPerLine + 1).substringBeforeLast(' ')
            yield(s)
            remaining = remaining.drop(s.length).trimStart()
        }
    }
    // This skips a blank remainder, so input made only of whitespace yields nothing.
    if (remaining.isNotBlank()) {
        yield(remaining)
    }
}
