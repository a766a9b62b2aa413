/*
 * Runs a one-time entrance animation. If suffix is false, a 1500 ms drift to 1 is launched
 * alongside a 650 ms alpha fade to 1 that the caller waits on. Suffix is then set true, so later
 * calls skip both.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.WorldsContentEffect(
    alphaProgress: Animatable<Float, AnimationVector1D>,
    suffix: MutableState<Boolean>,
    drift: Animatable<Float, AnimationVector1D>,
) {
    if (!suffix.value) {
        // Launched in the receiver scope, so this function can return before the drift finishes.
        launch {
            drift.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = 1500,
                    easing = q.f0_2.c(),
                ),
            )
        }

        alphaProgress.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = 650,
                easing = q.h0_2.b(),
            ),
        )
    }
    suffix.value = true
}
