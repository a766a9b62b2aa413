package com.cydario.lcc.newlcc.ui

/**
 * Private to this file, so no other file can reference these states.
 */
private enum class GameScreenState {
    IDLE,
    STARTING,
    PLAYING,
}
