/*
 * Adds Compose modifiers that paint a blurred shadow of a shape behind the content, or add nothing
 * when FalseStateHolder.getFalseState().current is true. dropShadow builds the shape's outline at
 * the content size for clipping and a second outline enlarged by spread for the shadow, then draws
 * the second one shifted by the offsets. coloredShadow only forwards to dropShadow, with a
 * different default color and a zero default Y offset.
 */
package com.cydario.utils_ui

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.compose.FalseStateHolder
import com.cydario.utils_ui.compose.theme.Shadows
import com.cydario.utils_ui.compose.theme.baseColor

/**
 * Draws a shadow of [shape] behind the content. With [inset] the shape itself is clipped out of the shadow.
 */
fun Modifier.dropShadow(
    shape: Shape = RectangleShape,
    color: Color = Color.baseColor,
    blurRadius: Dp = 4.dp,
    offsetY: Dp = 4.dp,
    offsetX: Dp = 0.dp,
    spread: Dp = 0.dp,
    inset: Boolean = true
) = composed {
    if (FalseStateHolder.getFalseState().current) {
        Modifier
    } else {
        drawWithCache {
            onDrawBehind {
                // The spread is added once to each whole axis, not once per side: content of
                // 100x40 with spread 8 gives a 108x48 shadow.
                val shadowSize = Size(size.width + spread.toPx(), size.height + spread.toPx())
                val outline: Outline = shape.createOutline(size, layoutDirection, this)
                val path = Path()
                when (outline) {
                    is Outline.Rectangle -> path.addRect(outline.rect)
                    is Outline.Rounded -> path.addRoundRect(outline.roundRect)
                    is Outline.Generic -> path.addPath(outline.path)
                }
                val shadowPaint = Paint()
                shadowPaint.color = color
                // With a zero blur radius no mask filter is set, so the shadow is drawn as a
                // hard-edged fill.
                if (blurRadius.toPx() > 0) {
                    shadowPaint.asFrameworkPaint().maskFilter =
                        BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
                }
                val shadowOutline = shape.createOutline(shadowSize, layoutDirection, this)

                val left = offsetX.toPx()
                val top = offsetY.toPx()
                // Half the spread is subtracted from both offsets so the enlarged shadow stays
                // centred on the content: spread 8, offsetX 0 and offsetY 4 start the shadow at x
                // -4, y 0.
                val topPaddingAmount = spread.toPx() / 2
                val canvas = drawContext.canvas
                canvas.save()
                if (inset) {
                    // The clip is set before the translate, so it cuts the content's own shape at
                    // its real position and only the shadow outside the content shows.
                    canvas.clipPath(path, ClipOp.Difference)
                }
                canvas.translate(left - topPaddingAmount, top - topPaddingAmount)
                canvas.drawOutline(shadowOutline, shadowPaint)
                // Restoring undoes the clip and translation so they do not reach any drawing that
                // follows.
                canvas.restore()
            }
        }
    }
}

/**
 * A soft shadow in [color] under [shape], [blurRadius] wide, grown by [spread] and moved down by
 * [offsetY].
 */
fun Modifier.coloredShadow(
    shape: Shape,
    color: Color = Shadows.color,
    blurRadius: Dp = 4.dp,
    spread: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
): Modifier = dropShadow(shape = shape, color = color, blurRadius = blurRadius, offsetY = offsetY, offsetX = offsetX, spread = spread)
