/*
 * Drives a caller-owned cloud alpha toward 1 or 0 whenever the visibility flag changes.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Fades [alpha] to 1 when [visible] is true and to 0 otherwise, over 500 ms.
 */
@Composable
internal fun CloudFadeAnimation(
    alpha: Animatable<Float, AnimationVector1D>,
    visible: Boolean,
) {
    // Changing visible cancels the running fade, and the next one starts from the current alpha.
    LaunchedEffect(visible) {
        // The tween always takes 500 ms, even when alpha only has to go from 0.9 to 1.
        alpha.animateTo(
            targetValue = if (visible) 1f else 0f,
            animationSpec = tween(durationMillis = 500),
        )
    }
}
