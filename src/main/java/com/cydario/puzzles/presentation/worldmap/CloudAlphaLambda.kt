/*
 * Computes a graphics-layer alpha: the transition state's scale when one exists, otherwise fully
 * opaque only when there is no request and the target is not visible, else transparent.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.Unit

class CloudAlphaLambda(
    val alphaSource: AvatarTransitionState?,
    val visibilityState: PuzzleWorldMapViewModel.AvatarTransitionRequest?,
    val isVisible: Boolean,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.alpha = when {
            alphaSource != null -> alphaSource.getScale()
            visibilityState == null && !isVisible -> 1f
            else -> 0f
        }
    }
}
