package com.cydario.utils.navigation

/** The tabs of the logged-in bottom bar, in the order the bar shows them. */
enum class BottomNavItem {
    PLAY,
    BOTS,
    AVATAR,
    PUZZLES,
    LEARN,
}
