package com.dorvolio.chessboard

/** Variants whose moves the standard rules don't play (see UnsupportedMove). */
enum class GameVariant {
    CRAZY_HOUSE,
}
