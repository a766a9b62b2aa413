package com.cydario.utils.navigation

/** The tabs of the bottom bar, in the order the bar may list them. */
enum class TopLevelDestination { PLAY, BOTS, AVATAR, PUZZLES, LEARN }
