package com.cydario.puzzles.presentation.worldmap

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects a flow obtained through viewModel. On each emission it may launch an animation in the
 * given scope that finishes progress at 1.
 */
private class WorldsContentCollectionJob(
    private val viewModel: d0.l0_2,
    private val progress: Animatable<Float, AnimationVector1D>,
) {

    suspend fun run(scope: CoroutineScope) {
        viewModel.v().c()
            .collect(DelegatingFlowCollector(FlowCollector<z.b_2> {
                // On every emission, finish the progress animation if it stopped short of 1
                if (progress.targetValue == 1f && progress.value < 1f) {
                    // The animation is launched instead of awaited, so the collector does not wait
                    // out the 200 ms tween before it takes the next emission.
                    scope.launch { ProgressResetAnimation(progress).run() }
                }
            }))
    }
}
