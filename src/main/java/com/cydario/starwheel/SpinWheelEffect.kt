/*
 * Copies the wheel's rotation, and for a DisplayingSector state its X and Y translation, out of
 * animatable, only once isSpinning is false and animatable.m() returns true; while spinning it
 * only calls animatable.o().
 */
package com.cydario.starwheel

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

internal suspend fun SpinWheelEffect(
    animatable: q.c_2<Float, q.o_2>,
    state: StarWheelViewModel.State,
    isSpinning: MutableState<Boolean>,
    rotationState: MutableFloatState,
    translateXState: MutableFloatState,
    translateYState: MutableFloatState,
) {
    if (isSpinning.value) {
        animatable.o()
    }

    // isSpinning is read again here, so rotation values are copied only after spinning has
    // stopped.
    if (!isSpinning.value && animatable.m()) {
        rotationState.floatValue = animatable.k()

        if (state is StarWheelViewModel.State.DisplayingSector) {
            translateXState.floatValue = animatable.k()
            translateYState.floatValue = animatable.l()
        }
    }
}
