/*
 * Holds one game's review summary: the winner (nullable), each side's accuracy, a list of
 * classification summaries and a summary message.
 */
package com.cydario.gamereview.review.model

import com.dorvolio.entities.Color2
import com.cydario.utils_ui.StringResource

data class GameReviewSummaryMetadata(
    val winner: Color2?,
    val playerAccuracy: Int,
    val opponentAccuracy: Int,
    val classifications: ArrayList<GameReviewClassificationSummary>,
    val message: StringResource,
)
