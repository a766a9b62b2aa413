package com.dorvolio.entities

/**
 * Game termination marker of a PGN movetext: 1-0, 0-1, 1/2-1/2 or *.
 */
enum class PgnResult(val value: String) {
    WHITE_WINS("1-0"),
    BLACK_WINS("0-1"),
    DRAW("1/2-1/2"),
    OTHER("*"),
}
