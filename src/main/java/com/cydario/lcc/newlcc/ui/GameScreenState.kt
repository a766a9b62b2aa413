package com.cydario.lcc.newlcc.ui

/**
 * Where the game screen is: none, being opened for a game, or shown.
 */
internal enum class GameScreenState {
    IDLE,
    STARTING,
    PLAYING,
}
