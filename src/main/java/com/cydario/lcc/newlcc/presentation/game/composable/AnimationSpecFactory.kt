package com.cydario.lcc.newlcc.presentation.game.composable

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

// Short delayed tween towards true, a longer one back to false.
internal val animationSpecFactory: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = {
    if (targetState) {
        // Finishes 300 ms after the segment starts, the same total as the 300 ms exit below.
        tween(
            durationMillis = 100,
            delayMillis = 200,
        )
    } else {
        tween(durationMillis = 300)
    }
}
