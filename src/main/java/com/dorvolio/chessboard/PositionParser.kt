/*
 * Turns two-character coordinates such as "e4" into shared Square objects: parseFile maps the
 * letter, and parseSquare maps the digit and fetches the square from SquareRegistry.
 */
package com.dorvolio.chessboard

/**
 * Reads only the first two characters, so extra characters are ignored and a shorter string fails
 * when indexed.
 */
fun parseSquare(position: String): Square {
    return SquareRegistry.getSquare(
        parseFile(position[0]),
        when (position[1]) {
            '1' -> Rank.R1
            '2' -> Rank.R2
            '3' -> Rank.R3
            '4' -> Rank.R4
            '5' -> Rank.R5
            '6' -> Rank.R6
            '7' -> Rank.R7
            '8' -> Rank.R8
            else -> throw IllegalArgumentException("Unknown rank: ${position[1]}")
        }
    )
}

fun parseFile(c: Char): File = when (c) {
    'a' -> File.A
    'b' -> File.B
    'c' -> File.C
    'd' -> File.D
    'e' -> File.E
    'f' -> File.F
    'g' -> File.G
    'h' -> File.H
    else -> throw IllegalArgumentException("Unknown file: $c")
}
