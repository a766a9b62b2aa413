package com.cydario.lessons.presentation.home

/**
 * Where a level token sits in its row of the lessons home list.
 */
enum class TokenPosition {
    START,
    CENTER,
    END,
}
