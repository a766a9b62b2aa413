package com.cydario.puzzles.presentation.worldmap

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Moves the layer horizontally with the animation value: towards the x of
 * [launchTargetOffsetPx] for non-negative values, and puts it at the rect's
 * vertical position.
 */
internal class RotationGraphicsLayer(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val positionRect: r1.f_2,
    private val launchTargetOffsetPx: Long,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(layer: GraphicsLayerScope) {
        val rotation = animatable.value
        // For values ≥ 0 the target x is the Float in the Long's high 32 bits, so 0 gives h() and
        // 1 gives that x; negative values add i() × value instead.
        val ls = positionRect.h() + (
            if (rotation >= 0f) Float.fromBits((launchTargetOffsetPx shr 32).toInt()) - positionRect.h()
            else positionRect.i()
        ) * rotation
        layer.I(ls)
        layer.f(positionRect.k())
    }
}
