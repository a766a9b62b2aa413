package com.cydario.lessons.presentation

/**
 * How a level is drawn by LevelView: locked, passed, active (in the piece's colour) or plain.
 */
internal enum class LevelStatus {
    LOCKED,
    PASSED,
    ACTIVE,
    DEFAULT,
}
