package com.cydario.chessboard.feedback

/**
 * Size of the icon a square feedback shows.
 */
enum class BadgeIconSize {
    SMALL,
    LARGE,
}
