package com.cydario.gamereview

/**
 * Where a game review was opened from; the review screen reads it back by name from its
 * arguments ("game_review_origin").
 */
enum class GameReviewOrigin {
    PostGame,
    History,
}
