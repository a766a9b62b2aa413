/*
 * Exposes the playground board state to the UI as a read-only StateFlow that starts from the
 * default state, with the sound and haptics flags taken from the given controllers.
 */
package com.cydario.chessboard.compose.playground

import androidx.lifecycle.ViewModel
import com.cydario.model.engine.AudioController
import com.cydario.model.engine.PreferenceFlagReader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

public class ComposeChessboardViewModel(
    soundController: AudioController,
    hapticsController: PreferenceFlagReader,
) : ViewModel() {
    /**
     * The controllers are read only here, so the two flags reflect their values when the view
     * model is created.
     */
    private val mutableState =
        MutableStateFlow(
            ComposeChessboardState(
                isSoundEnabled = soundController.areSoundEffectsEnabled(),
                isHapticsEnabled = hapticsController.isPreferenceEnabled(),
            ),
        )

    /**
     * asStateFlow hides the mutable type, so collectors cannot cast it back and write.
     */
    val state: StateFlow<ComposeChessboardState> = mutableState.asStateFlow()
}
