/*
 * Paints a moving diagonal highlight over a shape, for loading placeholders. The shimmer modifier
 * records its own size and draws the brush behind content; shimmerBrush gives the same brush for a
 * known size. Both use a shared infinite progress from 0 to 1 and show the plain base colour while
 * the size is zero or unknown.
 */
package com.cydario.utils_ui.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.toSize
import com.cydario.utils_ui.compose.theme.Palette

fun Modifier.shimmer(
    shape: RoundedCornerShape,
) : Modifier = composed {
    // Starts at Zero and is set by onSizeChanged after the first layout, which triggers
    // recomposition with the real size.
    val size = remember { mutableStateOf(Size.Zero) }
    val progress = shimmerProgress()

    // Until the size is known, a plain color is shown.
    val brush = if (size.value == Size.Zero) {
        SolidColor(Palette.base)
    } else {
        shimmerBrushAt(size.value, progress)
    }

    onSizeChanged { size.value = it.toSize() }
        .background(brush, shape)
}

@Composable
fun shimmerBrush(size: Size): Brush {
    // Returns before shimmerProgress, so no transition runs for an unsized area.
    if (size == Size.Unspecified || size == Size.Zero) {
        return SolidColor(Palette.base)
    }

    val progress = shimmerProgress()

    return shimmerBrushAt(size, progress)
}

private fun shimmerBrushAt(
    size: Size,
    progress: Float
): Brush {
    // For a 100 x 50 area the band is 60 px wide; start runs from -60 at progress 0 to 75 at
    // progress 1, so end runs from 0 to 135.
    val width = (size.height + size.width) * 0.4f

    // Moves the gradient band diagonally from before the top-left corner to past the bottom-right one.
    val start = (progress * (width * 2f + (size.height + size.width)) + -2f * width) / 2f
    val end = start + width
    return Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(start, start),
        end = Offset(end, end)
    )
}

@Composable
private fun shimmerProgress(): Float {
    val transition = rememberInfiniteTransition(label = "shimmer")

    // Each cycle waits 800 ms at 0, then rises linearly to 1 over 1200 ms and restarts.
    return transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, delayMillis = 800, easing = LinearEasing)
        ),
        label = "shimmerProgress",
    ).value
}

/**
 * The middle colour is the highlight; base at both ends makes the band fade into the background.
 */
private val shimmerColors = listOf(
    Palette.base,
    Color(0x33E1F5D7),
    Palette.base,
)
