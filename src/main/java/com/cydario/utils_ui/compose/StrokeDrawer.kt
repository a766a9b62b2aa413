/*
 * Draws a horizontal line across the top edge of a draw area, for use as a drawBehind or similar
 * drawing callback.
 */
package com.cydario.utils_ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class StrokeDrawer(
    private val color: Color,
    private val strokeWidth: Float
) : (DrawScope) -> Unit {

    // Draws a horizontal line along the top edge, as thick as strokeWidth.
    override fun invoke(canvas: DrawScope) {
        // strokeWidth is read as dp: 2f at density 3 gives 6 px, and centring the line at 3 px
        // puts the stroke's top edge at y = 0.
        val strokeWidthPx = canvas.run { strokeWidth.dp.toPx() }
        with(canvas) {
            drawLine(
                color,
                Offset(0f, strokeWidthPx / 2),
                Offset(size.width, strokeWidthPx / 2),
                strokeWidth = strokeWidthPx
            )
        }
    }
}
