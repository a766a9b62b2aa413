/*
 * Pairs one move classification with how often the player and the opponent received it.
 */
package com.cydario.gamereview.review.model

import com.dorvolio.compengine.Classification

data class GameReviewClassificationSummary(
    val classification: Classification,
    val playerCount: Int,
    val opponentCount: Int,
)
