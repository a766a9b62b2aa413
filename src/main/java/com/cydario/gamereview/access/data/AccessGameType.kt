package com.cydario.gamereview.access.data

/** The kind of game that a review request is recorded for; each bot kind is told apart. */
enum class AccessGameType {
    FAST,
    SLOW,
    BOT,
    ANIMAL,
    PERSONALITY,
}
