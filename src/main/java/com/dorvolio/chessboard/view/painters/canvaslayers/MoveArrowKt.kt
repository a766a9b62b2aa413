/*
 * Draws a move-hint arrow for a HintArrow as one filled path per leg. Each leg is built in a local
 * frame whose x axis runs from the centre of its start square toward the centre of its end square,
 * and arrowTransform then rotates and moves that frame onto the board. A knight move gets a plain
 * rectangle to an L corner followed by a pointed leg, while other moves get the pointed leg alone.
 * The module-level Matrix and Path are shared by all calls and are reset before each leg.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import com.dorvolio.chessboard.vm.movesinput.HintArrow
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot

const val ZERO_INDEX = 0

private val rotationMatrix = Matrix()
private val arrowPath = Path()

fun HintArrow.drawMoveArrow(
    canvas: Canvas,
    isWhite: Boolean,
    squareSizePx: Float,
    paint: Paint,
) {
    /**
     * Constants for arrow shape (with tip in top square, stem in bottom square).
     */
    val arrowLengthTriangle = squareSizePx / 2.75f
    // With squareSizePx = 80 the head is about 29.1 long, the centre offset is 40, the head
    // half-width is 20 and the stem half-width (stemToMargin) is 8.5.
    val horizontalMidpointOffset = squareSizePx / 2f
    val arrowTopWidth = squareSizePx / 4f
    val arrowHalfWidth = squareSizePx / 8f
    val squareFrom = fromSquare
    // These are vars because a knight's second leg restarts at the corner, and both coordinates
    // come from fileDistance and rankDistance given the negated isWhite flag.
    var fromX = squareFrom.fileDistance(!isWhite)
    var fromY = squareFrom.rankDistance(!isWhite)

    val squareTo = toSquare
    val toX = squareTo.fileDistance(!isWhite)
    val toY = squareTo.rankDistance(!isWhite)
    val stemToMargin = arrowHalfWidth * 0.85f

    /*
                      To
               ----------------
               |    /\        |
               |  /  |        |
               |  __  |       |
               | -------      |
               |        |     |
               |        |     |
               ----------------
               |        |     |
               |        |     |
               | -------      |
               |  --  |       |
               |       \      |
               |        \     |
               ----------------
               From
     */

    arrowPath.run {
        val rStemToMargin = -stemToMargin

        if (isKnight) {
            // With diffY of ±1 the corner keeps the start row and takes the target column,
            // otherwise it keeps the start column and takes the target row; for example (1,7) to
            // (3,6) turns at (3,7), and (1,7) to (2,5) turns at (1,5).
            val diffY = fromY - toY
            val cornerX: Int
            val cornerY: Int

            // knight move, handle L moves
            if (abs(diffY) == 1) {
                // one rank apart, so go along the rank first
                cornerX = fromX - (fromX - toX)
                cornerY = fromY
            } else {
                // two ranks apart, so go along the file first
                cornerY = fromY - diffY
                cornerX = fromX
            }

            // build and draw the first leg
            val innerFromX = fromX * squareSizePx + horizontalMidpointOffset
            val innerFromY = fromY * squareSizePx + horizontalMidpointOffset
            val innerToX = cornerX * squareSizePx + horizontalMidpointOffset
            val innerToY = cornerY * squareSizePx + horizontalMidpointOffset

            // At size 80 a two-square leg of 160 px runs from 30 to 152.35 along its axis, and the
            // second leg's stem starts 8.5 px behind the corner, so the two overlap by 0.85 px.
            val end = hypot(innerToX - innerFromX, innerToY - innerFromY) - stemToMargin + 0.85f
            val marginFromCenter = horizontalMidpointOffset - arrowHalfWidth
            reset()
            moveTo(end, ZERO_INDEX.toFloat())
            lineTo(end, stemToMargin)
            lineTo(marginFromCenter, stemToMargin)
            lineTo(marginFromCenter, rStemToMargin)
            lineTo(end, rStemToMargin)
            close()
            transform(
                arrowTransform(
                    innerFromX,
                    innerFromY,
                    innerToX,
                    innerToY,
                ),
            )
            canvas.drawPath(this, paint)

            // the second leg starts at the corner
            fromX = cornerX
            fromY = cornerY
        }

        val lastTopFromX = fromX * squareSizePx + horizontalMidpointOffset
        val lastTopFromY = fromY * squareSizePx + horizontalMidpointOffset
        val lastTopToX = toX * squareSizePx + horizontalMidpointOffset
        val lastTopToY = toY * squareSizePx + horizontalMidpointOffset
        // The tip lands on the target centre, so a straight two-square move at size 80 gives a
        // length of 160 with the head base near 130.9.
        val arrowLengthTotal = hypot(lastTopToX - lastTopFromX, lastTopToY - lastTopFromY)

        // for the top triangle
        val pointDelta = arrowLengthTotal - arrowLengthTriangle
        val rArrowWidth = -arrowTopWidth

        // a knight's stem starts behind the corner so that it joins the first leg
        val arrowWidth = if (isKnight) rStemToMargin else arrowTopWidth
        // The outline goes tip, one head corner, stem, other head corner, then closes back to the
        // tip; a non-knight stem starts 20 px past the start centre at size 80.
        reset()
        moveTo(arrowLengthTotal, ZERO_INDEX.toFloat())
        lineTo(pointDelta, rArrowWidth)
        lineTo(pointDelta, rStemToMargin)
        lineTo(arrowWidth, rStemToMargin)
        lineTo(arrowWidth, -rStemToMargin)
        lineTo(pointDelta, -rStemToMargin)
        lineTo(pointDelta, -rArrowWidth)
        close()
        transform(arrowTransform(lastTopFromX, lastTopFromY, lastTopToX, lastTopToY))
        canvas.drawPath(this, paint)
    }
}

private fun arrowTransform(
    arrowFromX: Float,
    arrowFromY: Float,
    arrowToX: Float,
    arrowToY: Float,
): Matrix {
    val angle = atan2(
        (arrowToY - arrowFromY).toDouble(),
        (arrowToX - arrowFromX).toDouble(),
    ) * 180 / Math.PI
    // Rotating and then translating aligns the local x axis with the segment and puts the origin
    // on the start centre, so a move straight down the screen gets 90 degrees. The shared matrix
    // is returned, so it holds only until the next call.
    return rotationMatrix.apply {
        reset()
        postRotate(angle.toFloat())
        postTranslate(arrowFromX, arrowFromY)
    }
}
