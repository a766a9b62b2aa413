package com.cydario.puzzles.presentation.worldmap

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.compose.theme.Dimens
import com.cydario.utils_ui.compose.theme.Palette
import kotlin.math.floor
import kotlin.math.min

/**
 * Draws the dashed path between worlds.
 * Unchecked dashes: faint border color
 * Checked dashes: full opacity border color
 */
object DashedProgressDrawer {

    private val borderColor = Palette.colorCapB
    private val faintBorderColor = borderColor.copy(alpha = .5f)

    private val bottomInset = 32.dp
    private val horizontalOffset = 112.dp
    private val gapSize = 16.dp

    private val strokeWidth = 11.dp
    private val dashLength = 14.dp
    private val gapLength = 24.dp

    /**
     * Draws an S-shaped dashed path:
     * - Background: the full path with faint dashes.
     * - Progress overlay: the dashes covering [progress] of the path length, in the full border color.
     */
    fun drawDashedProgress(
        visible: Boolean,
        reversed: Boolean,
        progress: Float,
        drawScope: DrawScope,
    ) {
        // Nothing is drawn at all when hidden, not even the faint background.
        if (!visible) return
        with(drawScope) {
            val centerX = size.width / 2
            // reversed mirrors the S horizontally, so the path starts on the left instead of the
            // right.
            val offsetX = horizontalOffset.toPx() * if (reversed) -1f else 1f

            // Bottom of all nodes
            val nodeBottom = size.height - bottomInset.toPx()

            val cardHeight = (Dimens.cardExtraHeight + cardHeight).toPx()
            val rippleScaling = 0.20999998f
            // With a 200px cardHeight, rippleScaling * cardHeight / 2 is about 21px. The path ends
            // 21px below the card top and starts 21px plus gapSize above nodeBottom.
            val offsetCardTop = nodeBottom - cardHeight + rippleScaling * cardHeight / 2
            val puzzLineY =
                nodeBottom -
                        rippleScaling * cardHeight / 2 -
                        gapSize.toPx()

            // S-curve control points: 50% of the vertical distance
            val pathTopY = puzzLineY
            val pathBottomY = offsetCardTop
            // cp1y and cp2y both come out at the vertical midpoint. Only their x differs, which
            // gives the S bend.
            val ctrlOffset = (pathTopY - pathBottomY) * .5f
            val cp1y = pathTopY - ctrlOffset
            val cp2y = pathBottomY + ctrlOffset

            val fullPath = Path().apply {
                moveTo(centerX + offsetX, pathTopY)
                cubicTo(centerX + offsetX, cp1y, centerX - offsetX, cp2y, centerX - offsetX, pathBottomY)
            }

            val stroke = Stroke(
                width = strokeWidth.toPx(),
                cap = StrokeCap.Round,
                pathEffect = PathEffect.dashPathEffect(
                    floatArrayOf(dashLength.toPx(), gapLength.toPx())
                )
            )

            drawPath(
                path = fullPath,
                color = faintBorderColor,
                style = stroke
            )

            // Zero or negative progress leaves only the faint dashes.
            if (progress <= 0f) return@with

            // At 1 or more, the whole path is redrawn and PathMeasure is skipped.
            if (progress >= 1f) {
                drawPath(
                    path = fullPath,
                    color = borderColor,
                    style = stroke
                )
                return@with
            }

            val pathMeasure = PathMeasure().apply { setPath(fullPath, false) }
            val pathLength = pathMeasure.length
            val dashPx = dashLength.toPx()
            val gapPx = gapLength.toPx()
            val patternLength = dashPx + gapPx

            // Covered length for [progress]: full on/off cycles plus one dash
            val floorCycles = floor((progress * pathLength) / patternLength)
            // The end is snapped to the end of a dash so the overlay covers whole background
            // dashes. With a 200px path, a 38px pattern (14 + 24) and progress 0.5: floor(100 /
            // 38) = 2, so it draws to 2 * 38 + 14 = 90px. min keeps it within pathLength.
            val drawEnd = min(floorCycles * patternLength + dashPx, pathLength)

            // Extract the path up to the end of the last covered dash.
            val progressPath = Path()
            // The segment starts at the same point as fullPath with the same dash effect, so its
            // dashes land exactly on the background dashes.
            pathMeasure.getSegment(0f, drawEnd, progressPath, startWithMoveTo = true)

            drawPath(
                path = progressPath,
                color = borderColor,
                style = stroke
            )
        }
    }
}
