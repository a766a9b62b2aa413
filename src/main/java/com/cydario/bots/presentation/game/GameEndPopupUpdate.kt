/*
 * Copies the popup data from a game-end state into a Compose state holder. A null state or null
 * popup data keeps the previous value.
 */
package com.cydario.bots.presentation.game

import androidx.compose.runtime.MutableState
import com.cydario.result.GameEndPopupData

class GameEndPopupUpdate(
    private val state: BotsGameViewModel.State.GameEnd?,
    private val popupData: MutableState<GameEndPopupData?>,
) {

    fun update() {
        state?.popupData?.let {
            popupData.value = it
        }
    }
}
