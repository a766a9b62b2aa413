/*
 * Draws board arrows as filled polygons and animates each one in by clipping it to a circle that
 * grows from the arrow's start square. BoardArrows wraps each arrow in key, and ArrowReveal runs a
 * 300 ms animation and caches the outline from revealPath. revealPath builds a bent outline when
 * the squares are a knight's move apart and a straight one otherwise, in the pixel coordinates of
 * BoardGeometry.
 */
package com.cydario.chessboard.compose.render

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.platform.LocalInspectionMode
import com.cydario.chessboard.compose.BoardArrow
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.roundToInt

@Composable
private fun ArrowReveal(
    arrow: BoardArrow,
    color: Color,
    geometry: BoardGeometry,
) {
    // Previews show the finished arrow; otherwise it is revealed by a growing circle.
    val inspectionMode = LocalInspectionMode.current
    val progress = remember { Animatable(if (inspectionMode) 1f else 0f) }
    // The Unit key runs the animation once each time this arrow enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) { progress.animateTo(1f, tween(300)) }

    // The outline is rebuilt only when the arrow or geometry changes, not on each animation frame.
    val path = remember(arrow, geometry) { revealPath(arrow, geometry) }

    Canvas(Modifier.fillMaxSize()) {
        if (progress.value >= 1f) {
            drawPath(path, color)
        } else {
            val from = geometry.centerOffsetOf(arrow.from)
            val to = geometry.centerOffsetOf(arrow.to)
            val distance = hypot(to.x - from.x, to.y - from.y)
            // At progress 1 the circle reaches past the target center by one square side, which
            // covers the whole outline. With squares 300 px apart and 100 px sides, the radius
            // grows from 0 to 400 px.
            val radius = (distance + geometry.squareSize) * progress.value
            val circle =
                Path().apply {
                    addOval(
                        Rect(
                            left = from.x - radius,
                            top = from.y - radius,
                            right = from.x + radius,
                            bottom = from.y + radius,
                        ),
                        direction = Path.Direction.CounterClockwise,
                    )
                }
            // Only the part of the outline inside the circle is painted, which gives the sweep
            // outward from the start square.
            clipPath(circle) {
                drawPath(path, color)
            }
        }
    }
}

/**
 * Arrows overlay for the board; skips arrows that start and end on the same square.
 */
@Composable
internal fun BoardArrows(
    arrows: List<BoardArrow>,
    color: Color,
    geometry: BoardGeometry,
    modifier: Modifier = Modifier,
) {
    Box(modifier) {
        arrows.forEach { arrow ->
            if (arrow.from != arrow.to) {
                // key ties the remembered animation and path to the arrow value, so removing an
                // earlier arrow does not restart later arrows.
                key(arrow) {
                    ArrowReveal(arrow, color, geometry)
                }
            }
        }
    }
}

private fun revealPath(
    arrow: BoardArrow,
    geometry: BoardGeometry,
): Path {
    val from = geometry.centerOffsetOf(arrow.from)
    val to = geometry.centerOffsetOf(arrow.to)
    val sideLength = geometry.squareSize
    val distanceX = to.x - from.x
    val distanceY = to.y - from.y
    // Rounding to whole squares classifies the move. With 100 px squares, dx 200 and dy -100 give
    // 2 and -1.
    val squaresX = (distanceX / sideLength).roundToInt()
    val squaresY = (distanceY / sideLength).roundToInt()
    // The set equals {1, 2} only for knight moves in either orientation, and equal counts collapse
    // to a one-element set.
    val knightAxisDistance = setOf(abs(squaresX), abs(squaresY))
    val controlPoints: List<Offset> =
        if (knightAxisDistance == setOf(1, 2)) {
            val cornerSquare =
                if (abs(squaresY) == 1) {
                    Offset(to.x, from.y)
                } else {
                    Offset(from.x, to.y)
                }
            // This is half the shaft width, 10.625 px for a 100 px square.
            val templateWidth = sideLength / 8f * 0.85f
            val hLength = cornerSquare.x - from.x
            val vLength = cornerSquare.y - from.y
            val hHeadLength = sideLength / 4f
            val bodyStart = hypot(hLength, vLength)
            val headBaseHeight = hypot(to.x - cornerSquare.x, to.y - cornerSquare.y)
            // The barbs sit this far along the second leg. For a 100 px leg that is about 63.6 px,
            // and the tip sits at the full 100 px.
            val headBaseLength = headBaseHeight - sideLength / 2.75f
            val bodyDir = Offset(hLength / bodyStart, vLength / bodyStart)
            val headDir = Offset((to.x - cornerSquare.x) / headBaseHeight, (to.y - cornerSquare.y) / headBaseHeight)

            // v measures along the first leg and w along the second, both from the corner. The
            // first point's v of 37.5 minus 200 puts the shaft's back end 37.5 px out from the
            // start center.
            fun headPoint(
                v: Float,
                w: Float,
            ): Offset =
                Offset(
                    cornerSquare.x + bodyDir.x * v + headDir.x * w,
                    cornerSquare.y + bodyDir.y * v + headDir.y * w,
                )
            listOf(
                headPoint(3 * sideLength / 8f - bodyStart, -templateWidth),
                headPoint(templateWidth, -templateWidth),
                headPoint(templateWidth, headBaseLength),
                headPoint(hHeadLength, headBaseLength),
                headPoint(0f, headBaseHeight),
                headPoint(-hHeadLength, headBaseLength),
                headPoint(-templateWidth, headBaseLength),
                headPoint(-templateWidth, templateWidth),
                headPoint(3 * sideLength / 8f - bodyStart, templateWidth),
            )
        } else {
            // This is the half-width of the head and also where the shaft starts, 25 px from the
            // start center with 100 px squares.
            val markerSize = sideLength / 4f
            val templateWidth = sideLength / 8f * 0.85f
            val length = hypot(distanceX, distanceY)
            val headLength = length - sideLength / 2.75f
            val axisX = distanceX / length
            // The axis supplies the cosine and sine for the rotation below. A downward arrow has
            // axis (0, 1), so the point (length, 0) maps to the start center plus (0, length).
            // Calls come only through BoardArrows, which drops arrows whose ends are equal.
            val axisY = distanceY / length

            // Points of an arrow along the x axis, rotated onto the from-to direction.
            listOf(
                Offset(length, 0f),
                Offset(headLength, -markerSize),
                Offset(headLength, -templateWidth),
                Offset(markerSize, -templateWidth),
                Offset(markerSize, templateWidth),
                Offset(headLength, templateWidth),
                Offset(headLength, markerSize),
            ).map { point ->
                Offset(
                    point.x * axisX + from.x - point.y * axisY,
                    point.x * axisY + from.y + point.y * axisX,
                )
            }
        }

    // The control points are joined in order and closed back to the first point, which forms one
    // polygon for drawPath to fill.
    return Path().apply {
        controlPoints.first().let { moveTo(it.x, it.y) }
        controlPoints.drop(1).forEach { lineTo(it.x, it.y) }
        close()
    }
}
