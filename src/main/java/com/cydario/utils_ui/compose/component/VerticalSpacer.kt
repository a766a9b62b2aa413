package com.cydario.utils_ui.compose.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Which way the arc of a [VerticalSpacer] bulges. */
enum class ArrowDirection { UPWARD, DOWNWARD }

/**
 * Full-width spacer of the given height whose drawing is done by ArrowTipDrawer: an arc in
 * [color] that bulges the way [arrowDirection] points.
 */
@Composable
fun VerticalSpacer(
    modifier: Modifier = Modifier,
    height: Dp = 24.dp,
    arrowDirection: ArrowDirection = ArrowDirection.DOWNWARD,
    color: Color,
) {
    // The drawer is rebuilt only when direction or color changes.
    val drawer = remember(arrowDirection, color) { ArrowTipDrawer(arrowDirection, color) }
    Canvas(modifier = modifier.fillMaxWidth().height(height), onDraw = drawer)
}

/**
 * DOWNWARD hangs the arc from the top edge, its middle reaching the bottom; UPWARD raises it from
 * the bottom edge, its middle reaching the top.
 */
private class ArrowTipDrawer(private val direction: ArrowDirection, private val color: Color) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        val w = size.width
        val h = size.height
        val path = Path().apply {
            when (direction) {
                ArrowDirection.DOWNWARD -> {
                    moveTo(0f, 0f)
                    lineTo(w, 0f)
                    quadraticTo(w / 2f, 2 * h, 0f, 0f)
                }
                ArrowDirection.UPWARD -> {
                    moveTo(0f, h)
                    lineTo(w, h)
                    quadraticTo(w / 2f, -h, 0f, h)
                }
            }
            close()
        }
        drawPath(path, color)
    }
}

/** The lower half of an oval in [color], filling [modifier]'s bounds: an edge that hangs below a band. */
@Composable
fun HeaderEdge(modifier: Modifier = Modifier, color: Color) {
    Canvas(modifier) {
        drawArc(color, 0f, 180f, useCenter = true, topLeft = Offset(0f, -size.height), size = Size(size.width, size.height * 2))
    }
}
