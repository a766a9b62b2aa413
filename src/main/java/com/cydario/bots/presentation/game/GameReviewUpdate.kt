/*
 * Copies a game-end state's review request into a Compose state holder. A null state or null
 * request leaves the held value untouched.
 */
package com.cydario.bots.presentation.game

import androidx.compose.runtime.MutableState
import com.cydario.gamereview.GameReviewRequest

class GameReviewUpdate(
    private val state: BotsGameViewModel.State.GameEnd?,
    private val reviewState: MutableState<GameReviewRequest?>,
) {

    fun update() {
        state?.gameReviewRequest?.let {
            reviewState.value = it
        }
    }
}
