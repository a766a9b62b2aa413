package com.cydario.gamereview.review.model

/** What the review's end button does: close the review, start a live game, or open daily challenges. */
enum class PostReviewAction {
    Close,
    NewLiveGame,
    SlowChallenge,
}
