package com.cydario.utils.navigation

/** The items of the view-based bottom navigation bar. */
enum class NavigationItem {
    PLAY,
    PUZZLES,
    LESSONS,
    VIDEOS,
}
