/*
 * Sets up a Compose float keyframes animation with one starting keyframe and one peak keyframe,
 * both eased with FastOutSlowInEasing.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.KeyframesSpec

/**
 * Keyframes over 800ms: 0 at 0ms, 1.7806 at 500ms.
 */
class BounceKeyframesLambda : (KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit {
    override fun invoke(keyframes: KeyframesSpec.KeyframesSpecConfig<Float>) {
        // The duration must cover both keyframes; from 500ms to 800ms the value moves from the
        // peak toward the animation's own target value.
        keyframes.durationMillis = 800

        with(keyframes) { 0f at 0 using FastOutSlowInEasing }

        with(keyframes) { 1.7806f at 500 using FastOutSlowInEasing }
    }
}
