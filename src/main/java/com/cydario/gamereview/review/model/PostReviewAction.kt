package com.cydario.gamereview.review.model

/**
 * What the review's end button does, chosen from the reviewed game's type.
 */
enum class PostReviewAction {
    Close,
    NewLiveGame,
    SlowChallenge,
}
