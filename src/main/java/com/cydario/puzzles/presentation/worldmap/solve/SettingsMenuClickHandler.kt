/*
 * Routes settings menu selections: both back items call onBack, CHANGE_PUZZLE calls
 * onChangePuzzle, and any other item is ignored.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import androidx.compose.runtime.MutableState
import com.cydario.chessboard.settings.BoardSetting
import com.cydario.model.engine.AudioController

internal class SettingsMenuClickHandler(
    private val onBack: () -> Unit,
    private val onChangePuzzle: () -> Unit,
    private val soundSettings: AudioController,
    private val soundEnabled: MutableState<Boolean>,
) : (BoardSetting) -> Unit {
    override fun invoke(item: BoardSetting) {
        when (item) {
            BoardSetting.BACK,
            BoardSetting.BACK_TO_MAP,
            -> onBack()

            BoardSetting.CHANGE_PUZZLE -> onChangePuzzle()

            BoardSetting.DISABLE_SOUND,
            BoardSetting.ENABLE_SOUND,
            -> {
                // Both sound items toggle the flag instead of setting it from the item, so the
                // audio controller always receives the flipped value.
                soundEnabled.value = !soundEnabled.value
                soundSettings.setSoundEffectsEnabled(soundEnabled.value)
            }

            else -> Unit
        }
    }
}
