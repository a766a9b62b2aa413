/*
 * Graphics-layer block that fades and shifts content from two animated values, read each time the
 * layer is updated. Alpha is the alpha animation scaled by the remaining progress, and vertical
 * translation is the Dp offset in pixels times the negated sum of both offsets.
 */
package com.cydario.lessons.presentation.learntoplay

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Dp

private class GraphicsLayerUpdater(
    private val alphaSource: Animatable<Float, AnimationVector1D>,
    private val progressSource: Animatable<Float, AnimationVector1D>,
    private val startOffset: Float,
    private val endOffset: Float,
    private val offsetDp: Dp
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(p1: GraphicsLayerScope) {
        val alpha = alphaSource.value
        val progress = progressSource.value
        // For example, alpha 1 with progress 0.25 gives 0.75, and progress 1 makes the layer fully
        // transparent.
        p1.alpha = alpha * (1f - progress)
        val total = startOffset + endOffset
        val translation = -total
        // toPx needs the layer's density, hence with(p1). For example, offsets 0.5 and 0.5 with
        // 8dp at density 2 give -16px, an upward shift.
        p1.translationY = with(p1) { offsetDp.toPx() } * translation
    }
}
