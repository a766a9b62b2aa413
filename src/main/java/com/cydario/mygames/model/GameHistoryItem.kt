/*
 * Holds one finished game as shown in the history list. It keeps the display fields, the source
 * item and an optional review request.
 */
package com.cydario.mygames.model

import com.cydario.api.model.FinishedGameCategory
import com.cydario.api.model.FinishedGameItem
import com.cydario.api.model.FinishedGameResult
import com.cydario.gamereview.GameReviewRequest
import com.cydario.utils_ui.StringResource

data class GameHistoryItem(
    val id: String,
    val opponent: Opponent,
    val gameCategory: FinishedGameCategory,
    val result: FinishedGameResult,
    val finishedAgo: StringResource,
    val timeControlMinutes: Int?,
    val item: FinishedGameItem,
    val gameReviewRequest: GameReviewRequest?,
) {
    /**
     * The category name prefix keeps equal ids from different categories apart, for example
     * "ROBOT-42" and "SLOW_CHESS-42".
     */
    fun getKey(): String = "${gameCategory.name}-$id"
}
