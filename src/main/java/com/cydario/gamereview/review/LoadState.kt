/*
 * Holds the state of loading a review: loading with a progress value, loaded with the review, or
 * failed with the exception.
 */
package com.cydario.gamereview.review

import app.game.proto.GameReview

sealed class LoadState {

    data class Loading(val progress: Float) : LoadState()
    data class Loaded(val review: GameReview) : LoadState()
    data class Failure(val exception: Exception) : LoadState()
}
