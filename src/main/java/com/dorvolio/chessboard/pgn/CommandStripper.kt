/*
 * Deletes every block that opens with "[%" and closes at the next "]", one block per pass, then
 * trims the ends of what is left.
 */
package com.dorvolio.chessboard.pgn

fun String.stripCommandBlocks(): String {
    var lastResult: String = this
    while (true) {
        val start = lastResult.indexOf("[%", ignoreCase = true)
        val end = if (start != -1) {
            // The search for "]" starts at the opener, so "[%a [%b] c]" loses "[%a [%b]" and keeps
            // " c]"; an opener with no later "]" stops the loop.
            lastResult.indexOf("]", startIndex = start, ignoreCase = true)
        } else {
            -1
        }
        val bounds = if (start != -1 && end != -1) {
            Pair(start, end)
        } else {
            null
        }
        val next =
            bounds?.let { // remove square brackets and everything inside
                lastResult.replaceRange(startIndex = it.first, endIndex = it.second + 1, replacement = "")
            } ?: lastResult
        // Each removal shortens the text, so equality means no complete block is left; only the
        // ends are trimmed, so inner spaces stay.
        if (next == lastResult) {
            // no more replacements found
            return lastResult.trim()
        }
        lastResult = next
    }
}
