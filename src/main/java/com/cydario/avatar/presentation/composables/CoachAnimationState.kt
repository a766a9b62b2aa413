/*
 * Holds the mood in Compose state, so readers recompose when it changes.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.runtime.mutableStateOf

class CoachAnimationState {

    private val state = mutableStateOf<AvatarMood>(AvatarMood.IDLE)

    fun getState(): AvatarMood {
        return state.value
    }

    fun setState(newState: AvatarMood) {
        state.value = newState
    }
}
