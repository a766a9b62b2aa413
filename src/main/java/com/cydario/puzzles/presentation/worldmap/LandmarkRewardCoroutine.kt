package com.cydario.puzzles.presentation.worldmap

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

/** Animates the reward to its final value, then marks it as shown. Does nothing when [visible] is false. */
private suspend fun LandmarkRewardCoroutine(
    visible: Boolean,
    animatable: Animatable<Float, AnimationVector1D>,
    visibleState: MutableState<Boolean>,
) {
    // Returning early leaves visibleState unchanged.
    if (!visible) return

    animatable.animateTo(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 1200, easing = q.h0_2.d()),
    )

    // Set only after animateTo finishes, so cancelling mid-animation leaves the reward unmarked.
    visibleState.value = true
}
