package com.cydario.puzzles.presentation.worldmap

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * When the target is visible, animates both values back to zero in parallel and
 * calls [onFinished] once the accumulation animation has ended.
 */
internal class WorldsContentEffectJob(
    val accumulationAnim: Animatable<Float, AnimationVector1D>,
    val onFinished: () -> Unit,
    val targetVisible: MutableState<Boolean>,
    val shuffleAnim: Animatable<Float, AnimationVector1D>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (targetVisible.value) {
            // Launched as a separate child coroutine so the shuffle runs alongside the
            // accumulation animation instead of before it.
            scope.launch(block = WorldsContentAnimateJob(shuffleAnim))
            accumulationAnim.animateTo(0f, tween(durationMillis = 650, easing = FastOutSlowInEasing))
            // Waits only for the accumulation animation; if that animation is cancelled, this call
            // is skipped.
            onFinished()
        }
    }
}
