/*
 * Holds three Float states and, on every invocation, reads their current values and hands them in
 * order to the given layer object.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.runtime.State
import s1.n1_2

class GraphicsLayerLambda(
    val scaleX: State<Float>,
    val scaleY: State<Float>,
    val alpha: State<Float>,
) : (n1_2) -> Unit {
    override fun invoke(graphicsLayer: n1_2) {
        graphicsLayer.D(scaleX.value)
        graphicsLayer.n(scaleY.value)
        graphicsLayer.B(alpha.value)
    }
}
