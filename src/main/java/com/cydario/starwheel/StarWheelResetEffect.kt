/*
 * Resets the spin angle, speed and offset to zero, then reports OnSpinFinished, once the wheel
 * shows a sector and its rotation animation has stopped.
 */
package com.cydario.starwheel

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState

@Composable
private fun StarWheelResetEffect(
    state: StarWheelViewModel.StarWheelState,
    rotation: Animatable<Float, AnimationVector1D>,
    onSpinFinished: (StarWheelViewModel.StarWheelEffect) -> Unit,
    angleState: MutableFloatState,
    speedState: MutableFloatState,
    offsetState: MutableFloatState,
) {
    // Keying on isRunning reruns the check when the animation ends, so a DisplayingSector state
    // that arrives mid-rotation is handled only after the wheel stops.
    LaunchedEffect(state, rotation.isRunning) {
        // once the wheel has stopped on a sector, reset the spin values and report it
        if (state is StarWheelViewModel.StarWheelState.DisplayingSector && !rotation.isRunning) {
            angleState.floatValue = 0f
            speedState.floatValue = 0f
            offsetState.floatValue = 0f
            onSpinFinished(StarWheelViewModel.StarWheelEffect.OnSpinFinished)
        }
    }
}
