/*
 * Animates a shared shuffle value back to zero over 650 ms with fast-out-slow-in easing,
 * suspending the launching coroutine until the animation ends.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

internal class WorldsContentAnimateJob(
    val shuffleAnim: Animatable<Float, AnimationVector1D>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused, and the animation runs in whichever coroutine launched this
     * block.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        shuffleAnim.animateTo(0f, tween(durationMillis = 650, easing = FastOutSlowInEasing))
    }
}
