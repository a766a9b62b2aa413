/*
 * Scales the layer uniformly by s on both axes, so 1 leaves content unchanged and 0.5 halves its
 * drawn size.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsScaleLayer(val s: Float) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.scaleX = s
        graphicsLayer.scaleY = s
    }
}
