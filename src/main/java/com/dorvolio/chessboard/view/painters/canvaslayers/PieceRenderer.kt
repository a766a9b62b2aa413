package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import mathutils.roundToInt

/**
 * Renders individual pieces with proper alignment and scaling.
 */
object PieceRenderer {

    /**
     * Draws a piece at the specified grid position with proper alignment.
     *
     * @param canvas the canvas to draw on
     * @param file the file (column) to draw at
     * @param rank the rank (row) to draw at
     * @param squareSize the size of each square
     * @param pieceGraphics the drawable to render
     * @param alignTop whether to align the piece to the top of the bounds rect
     */
    fun drawPiece(
        canvas: Canvas,
        file: Int,
        rank: Int,
        squareSize: Float,
        pieceGraphics: Drawable,
        alignTop: Boolean,
    ) {
        val left = file * squareSize
        val right = left + squareSize
        val top = rank * squareSize
        val bottom = top + squareSize

        with(pieceGraphics) {
            if (intrinsicWidth != intrinsicHeight) {
                // Determine the amount of padding needed for non-square pieces
                val p = (intrinsicWidth - intrinsicHeight).toFloat() / intrinsicWidth * squareSize
                // alignTop shortens the bounds from the bottom, otherwise from the top so the
                // piece sits on the square's bottom edge. A drawable taller than wide gives a
                // negative p, which stretches the bounds past the square.
                if (alignTop) {
                    setBounds(
                        left.roundToInt(),
                        top.roundToInt(),
                        right.roundToInt(),
                        (bottom - p.toInt()).roundToInt()
                    )
                } else {
                    setBounds(
                        left.roundToInt(),
                        (top + p.toInt()).roundToInt(),
                        right.roundToInt(),
                        bottom.roundToInt()
                    )
                }
            } else {
                setBounds(
                    left.roundToInt(),
                    top.roundToInt(),
                    right.roundToInt(),
                    bottom.roundToInt()
                )
            }
            // The bounds stay set on the drawable after this call, so a drawable shared between
            // squares must have them set again before every draw.
            draw(canvas)
        }
    }
}
