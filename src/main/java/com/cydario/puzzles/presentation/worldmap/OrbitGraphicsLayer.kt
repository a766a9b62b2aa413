/*
 * Recomputes one item's layer values on each call, using fixed orbit geometry and three live
 * values: progress, bob phase and the offset state. Progress is staggered by rotation and then
 * interpolates a position between a start point outside the orbit and orbit.scaleFrom. A sine of
 * the phase gives a bobbing value around a base taken from orbit.scaleTo.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import kotlin.math.PI
import kotlin.math.sin

/**
 * Scales the item, flies it between a screen edge and its spot with a staggered,
 * eased progress, and bobs it vertically.
 */
internal class OrbitGraphicsLayer(
    private val orbit: RectBounds,
    private val ellipseHeight: Float,
    private val shadowBottomPadding: Float,
    private val isReturning: Boolean,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val destinationHexSize: Float,
    private val bobAmplitudePx: Float,
    private val bobPhaseState: androidx.compose.runtime.State<Float>,
    private val animatedPositionOffsetState: androidx.compose.runtime.MutableState<h3.p_2>,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.n(orbit.pivotFractionX)
        layer.B(orbit.pivotFractionX)
        val ellipseHalfWidthPx = orbit.pivotFractionX * ellipseHeight / 2f
        val destinationTopPx = if (orbit.entersFromLeft) {
            -ellipseHalfWidthPx - shadowBottomPadding
        } else {
            (animatedPositionOffsetState.value.e() shr 32).toInt() + ellipseHalfWidthPx + shadowBottomPadding
        }
        // Stagger: the value climbs from 0 to 1 while the directed progress runs from 0.35 ×
        // rotation to that plus 0.65, so rotation 1 moves during 0.35..1.0 and rotation 0 during
        // 0..0.65.
        val alpha = ((
            (if (isReturning) progress.value else 1f - progress.value) * 1_000f -
                orbit.rotation * 350f
        ) / 650f).coerceIn(0f, 1f)
        val eased = q.h0_2.b().a(alpha)
        val alignmentProgress = if (isReturning) eased else 1f - eased
        val xPx = lerp(destinationTopPx, orbit.scaleFrom, alignmentProgress)
        layer.I(xPx - ellipseHeight / 2f)
        val bobTop = orbit.scaleTo - destinationHexSize / 2f
        // Offsetting the sine by 2π × rotation puts the items out of step; rotation 0.25 runs a
        // quarter cycle ahead of rotation 0.
        layer.f(bobAmplitudePx * orbit.bobScale * sin(orbit.rotation * 2f * PI.toFloat() + bobPhaseState.value) + bobTop)
    }
}
