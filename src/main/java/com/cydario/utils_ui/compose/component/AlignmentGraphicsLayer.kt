/*
 * Graphics-layer block that enlarges content by 10 percent on both axes and shifts it 10 px left
 * or right by bar item position, or leaves CENTER unshifted.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.ui.graphics.GraphicsLayerScope

class AlignmentGraphicsLayer(private val alignment: BarItemPosition) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) = graphicsLayerScope.run {
        scaleX = 1.1f
        scaleY = 1.1f
        translationX = when (alignment) {
            BarItemPosition.LEFT -> -10f
            BarItemPosition.CENTER -> 0f
            BarItemPosition.RIGHT -> 10f
        }
    }
}
