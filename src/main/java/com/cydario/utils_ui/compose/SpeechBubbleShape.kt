/*
 * Builds a speech bubble outline from a rounded rectangle and a curved arrow. The arrow sits
 * either on the left side, centred vertically, or under the bottom edge at a fractional horizontal
 * position. createOutline converts the dp sizes to pixels, draws the body and the arrow as
 * separate paths, and merges them with a path union into one generic outline. The body is inset by
 * the arrow's size on the arrow's side, so the arrow fills that strip and touches the body. As a
 * data class, two shapes with the same radius and position are equal.
 */
package com.cydario.utils_ui.compose

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

data class SpeechBubbleShape(
    private val cornerRadius: Dp,
    private val arrowPosition: BarPosition,
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density) =
        density.run {
            val cornerRadiusPx = cornerRadius.toPx()
            // The left arrow uses cornerSize (14 by 22 dp) and the bottom arrow uses arrowSize (22
            // by 14 dp): the same proportions turned, with the long side along the body.
            val arrowDp = when (arrowPosition) {
                BarPosition.LeftPosition -> SpeechBubbleDefaults.cornerSize
                is BarPosition.BottomPosition -> SpeechBubbleDefaults.arrowSize
            }
            val arrowPx = arrowDp.width.toPx()
            val arrowHPx = arrowDp.height.toPx()
            val bubble = Path().apply {
                val insetLeft: Float
                val insetTop: Float
                val insetRight: Float
                val insetBottom: Float
                // On the left, the body starts arrowPx in from the left edge; at the bottom, it
                // stops arrowHPx above the bottom edge, which leaves the strip the arrow fills.
                when (arrowPosition) {
                    BarPosition.LeftPosition -> {
                        insetLeft = arrowPx
                        insetTop = 0f
                        insetRight = size.width
                        insetBottom = size.height
                    }
                    is BarPosition.BottomPosition -> {
                        insetLeft = 0f
                        insetTop = 0f
                        insetRight = size.width
                        insetBottom = size.height - arrowHPx
                    }
                }
                val rect = RoundRect(
                    left = insetLeft,
                    top = insetTop,
                    right = insetRight,
                    bottom = insetBottom,
                    topLeftCornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx),
                    topRightCornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx),
                    bottomLeftCornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx),
                    bottomRightCornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx),
                )
                addRoundRect(rect)
            }
            val arrow = Path().apply {
                when (arrowPosition) {
                    BarPosition.LeftPosition -> {
                        // The arrow is drawn on a 14 by 22 unit grid, and ax and ay scale one unit
                        // to pixels. For example, at density 2 arrowPx is 28, so ax is 2. y0
                        // centres the arrow: a height of 100 and an arrowHPx of 44 give a y0 of
                        // 28.
                        val y0 = (size.height - arrowHPx) / 2f
                        val ax = arrowPx / 14f
                        val ay = arrowHPx / 22f
                        // Move to the end on from of the arrow
                        moveTo(1.817f * ax, y0 + 14.114f * ay)
                        // From there, draw a bezier curve to up to the body of the message box
                        cubicTo(
                            -0.645f * ax, y0 + 12.545f * ay,
                            -0.595f * ax, y0 + 8.724f * ay,
                            1.906f * ax, y0 + 7.229f * ay,
                        )
                        // The upper edge runs to the top of the strip, and the next edge runs down
                        // x = arrowPx, the body's left edge, so the union leaves no gap. Control
                        // points at negative x let the rounded tip reach slightly past the left
                        // edge.
                        lineTo(14f * ax, y0 + 0f * ay)
                        // Then draw to the bottom of the message box, and close the Path
                        lineTo(14f * ax, y0 + 21.879f * ay)
                        close()
                    }
                    is BarPosition.BottomPosition -> {
                        // A position of 0 puts the arrow's left end at x 0, and a position of 1
                        // puts its right end at the full width. For example, a width of 200, an
                        // arrowPx of 44 and a position of 0.5 give an xStart of 78.
                        val xStart = (size.width - arrowPx) * arrowPosition.position
                        val yStart = size.height - arrowHPx
                        // Here the grid is 22 by 14 units. The arrow's top edge lies on yStart,
                        // the body's bottom, and the tip's curve reaches a y of about 14.6 units,
                        // a little below the shape's height.
                        val ax = arrowPx / 22f
                        val ay = arrowHPx / 14f
                        // Move to the end on from of the arrow
                        moveTo(xStart + 14.114f * ax, yStart + 12.184f * ay)
                        // From there, draw a bezier curve to up to the body of the message box
                        cubicTo(
                            xStart + 12.545f * ax, yStart + 14.645f * ay,
                            xStart + 8.724f * ax, yStart + 14.595f * ay,
                            xStart + 7.229f * ax, yStart + 12.094f * ay,
                        )
                        // Then draw to the bottom of the message box, and close the Path
                        lineTo(xStart + 0f * ax, yStart + 0f * ay)
                        lineTo(xStart + 21.879f * ax, yStart + 0f * ay)
                        close()
                    }
                }
            }
            val result = Path()
            // Path.op stores the union in result, so the parts where the two paths overlap become
            // one filled contour.
            result.op(bubble, arrow, PathOperation.Union)
            Outline.Generic(result)
        }
}
