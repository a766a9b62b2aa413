/*
 * Maps a move-quality suffix to its numeric annotation code, gives -1 for other known symbols, and
 * throws PgnException for anything else.
 */
package com.dorvolio.chessboard.pgn

@Throws(PgnException::class)
fun toNag(annotationString: String): Int {
    // Matching is exact, so "!!" gives 3 while "! !" throws.
    return when (annotationString) {
        "!" -> 1
        "!!" -> 3
        "!?" -> 5
        "?" -> 2
        "??" -> 4
        "?!" -> 6
        // known symbols that have no numeric annotation
        "=", "N", "TN", "RR", "+-", "-+", "+\u2212", "\u2212+",
        "\u00b1", "\u2213", "\u2a72", "\u2a71", "\u221e",
        "\u0394", "\u2206", "\u2207",
        "\u2191", "\u2191\u2191", "\u2192", "\u21c6", "\u21d4", "\u21d7",
        "\u2295", "\u2299", "\u22a5", "\u2313",
        "\u25a1", "\u25cb", "\u2715",
        "\u27ea", "\u27eb", "\u27f3", "\u2a00" -> -1
        else -> throw PgnException("Internal error - unknown symbol $annotationString")
    }
}
