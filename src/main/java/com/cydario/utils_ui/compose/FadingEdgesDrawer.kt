package com.cydario.utils_ui.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp

/**
 * draws fade effect on the edges. use with [Modifier.drawWithContent]
 */
class FadingEdgesDrawer(
    private val fadeWidth: Dp,
    private val showStartFade: Boolean,
    private val showEndFade: Boolean,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        // Content must be drawn first: DstIn masks only what is already on the canvas.
        scope.drawContent()

        // Dp to pixels needs the scope's density.
        val fadeWidthPx = with(scope) { fadeWidth.toPx() }
        // DstIn keeps the already drawn content only where the gradient is opaque
        if (showStartFade) {
            scope.drawRect(
                Brush.horizontalGradient(listOf(Color.Transparent, Color.Black), startX = 0f, endX = fadeWidthPx),
                blendMode = BlendMode.DstIn,
            )
        }

        if (showEndFade) {
            // The end fade covers the last fadeWidthPx of the width, fading from opaque to
            // transparent at the right edge.
            scope.drawRect(
                Brush.horizontalGradient(
                    listOf(Color.Black, Color.Transparent),
                    startX = scope.size.width - fadeWidthPx,
                    endX = scope.size.width,
                ),
                blendMode = BlendMode.DstIn,
            )
        }
    }
}

/** Fades the content out over [fadeWidth] at each edge asked for; off screen, so only the content fades. */
fun Modifier.fadingEdges(fadeWidth: Dp, showStartFade: Boolean, showEndFade: Boolean): Modifier =
    graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        .drawWithContent(FadingEdgesDrawer(fadeWidth, showStartFade, showEndFade))
