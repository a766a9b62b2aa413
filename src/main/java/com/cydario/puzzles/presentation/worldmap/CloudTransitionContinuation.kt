package com.cydario.puzzles.presentation.worldmap

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

// Fades the cloud overlay fully in or out over one second.
internal suspend fun animateCloudAlpha(
    animatable: Animatable<Float, AnimationVector1D>,
    targetPresent: Boolean,
) {
    // Always lasts one second, whatever the starting alpha; cancelling leaves the alpha part-way.
    animatable.animateTo(
        targetValue = if (targetPresent) 1f else 0f,
        animationSpec = tween(durationMillis = 1000, easing = q.h0_2.c()),
    )
}
