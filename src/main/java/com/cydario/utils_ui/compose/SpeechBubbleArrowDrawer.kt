/*
 * Paints a solid band arrowWidth wide and the full height of the drawing area along its left edge,
 * in the given color, as a function that takes a DrawScope.
 */
package com.cydario.utils_ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class SpeechBubbleArrowDrawer(
    private val color: Color,
    private val arrowWidth: Dp,
) : (DrawScope) -> Unit {
    override operator fun invoke(canvas: DrawScope) {
        canvas.apply {
            // Placing the line at x = arrowWidth / 2 makes the stroke cover x from 0 to
            // arrowWidth.
            drawLine(
                color = color,
                start = Offset(arrowWidth.toPx() / 2, 0f),
                end = Offset(arrowWidth.toPx() / 2, size.height),
                strokeWidth = arrowWidth.toPx()
            )
        }
    }
}
