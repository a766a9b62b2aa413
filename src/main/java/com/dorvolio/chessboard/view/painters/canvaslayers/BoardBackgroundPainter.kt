package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Canvas
import android.graphics.Paint
import com.dorvolio.chessboard.v2.SquareStyle

/**
 * Draws the board background as dark and light squares.
 */
internal class BoardBackgroundPainter {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * Draws the chess board background as dark and light squares.
     * @param canvas The canvas to draw on
     * @param squareSize The size of each square
     * @param background The background style configuration
     */
    fun drawBackground(canvas: Canvas, squareSize: Float, background: SquareStyle.DarkAndLightSquares) {
        // Fill the entire board with the dark square color
        paint.color = background.darkSquareColor
        // One dark fill, then only the light squares are painted over it, so only 32 squares are
        // drawn one by one.
        canvas.drawRect(0f, 0f, squareSize * 8, squareSize * 8, paint)
        // Draw light squares on top
        paint.color = background.lightSquareColor

        for (rank in 0..7) {
            val y = rank * squareSize

            // The starting file alternates with the rank: rank 0 paints files 0,2,4,6 and rank 1
            // paints files 1,3,5,7.
            for (file in rank % 2..7 step 2) {
                val x = file * squareSize
                canvas.drawRect(x, y, x + squareSize, y + squareSize, paint)
            }
        }
    }
}
