package com.cydario.puzzles.presentation.worldmap

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal class ProgressResetAnimation(private val progress: Animatable<Float, AnimationVector1D>) {

    /** Finishes a progress animation that stopped short of its target of 1. */
    suspend fun run() {
        // Suspends until the 200 ms tween reaches 1, or until another animateTo cancels it.
        progress.animateTo(1f, tween(200, easing = q.h0_2.b()))
    }
}
