package com.cydario.utils.navigation

/** The tabs of the bottom bar. */
enum class BottomNavItem { PLAY, BOTS, AVATAR, PUZZLES, LEARN }
