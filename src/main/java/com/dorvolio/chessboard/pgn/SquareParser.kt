/*
 * Turns a single lowercase letter from a to h into the cached File at that index, so "c" gives
 * index 2; anything else gives null.
 */
package com.dorvolio.chessboard.pgn

import com.dorvolio.chessboard.File

private const val FILE_NAMES = "abcdefgh"

fun parseFile(name: String): File? {
    if (name.length == 1) {
        val fileIdx = FILE_NAMES.indexOf(name[0]).takeIf { it != -1 } ?: return null
        return File.cachedValues[fileIdx]
    }
    return null
}
