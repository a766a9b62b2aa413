/*
 * Animates a fill fraction from the state's start value to its target each time a new state
 * arrives. The result is drawn as a 16dp rounded track with an inner box whose width is that
 * fraction.
 */
package com.cydario.utils_ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.compose.theme.Palette

/**
 * A rounded bar whose fill runs from [ProgressBarState.from] to [ProgressBarState.progress] out of
 * [ProgressBarState.maxProgress] over [durationMillis]; a full bar takes the success colour when
 * the state asks for it.
 */
@Composable
fun AnimatedProgressBar(state: ProgressBarState, modifier: Modifier = Modifier, durationMillis: Int) {
    // A zero or negative maximum becomes 1, which keeps the divisions finite. For example,
    // maxProgress 0 with progress 0.5 gives a fill of 0.5.
    val max = state.maxProgress.takeIf { it > 0f } ?: 1f
    // Keyed on state, so each new state restarts the bar from its own from value. Fractions are
    // clamped to 0..1; for example, from 12 of max 10 starts full.
    val fill = remember(state) { Animatable((state.from / max).coerceIn(0f, 1f)) }
    LaunchedEffect(state) {
        fill.animateTo((state.progress / max).coerceIn(0f, 1f), tween(durationMillis))
    }
    // Progress above max also counts as complete, while the fill stays clamped at full.
    val complete = state.progress >= max
    Box(
        modifier
            .height(16.dp)
            .clip(CircleShape)
            .background(Palette.colorCapT),
    ) {
        Box(
            Modifier
                .fillMaxHeight()
                .fillMaxWidth(fill.value)
                .background(if (complete && state.changeColorOnComplete) Palette.green5 else Palette.primary),
        )
    }
}
