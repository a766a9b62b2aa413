package com.dorvolio.chessboard.v2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.dorvolio.chessboard.SquareRegistry
import com.dorvolio.entities.Color2

/**
 * Draws the file letters along the bottom edge and the rank digits along the left edge, each in
 * the coordinate colour that reads on its square.
 */
@SuppressLint("ViewConstructor")
internal class ChessBoardCoordinatesView(
    context: Context,
    private val chessboardContext: ChessBoardView,
) : View(context, null, 0, 0) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var darkSquareColor = 0
    private var lightSquareColor = 0
    private var fontSizePx: Float? = null

    fun applyTheme(theme: ChessBoardTheme) {
        darkSquareColor = theme.darkSquareCoordinateColor
        lightSquareColor = theme.lightSquareCoordinateColor
        fontSizePx = theme.coordinatesFontSizePx
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val squareSize = chessboardContext.squareSize
        val flipped = chessboardContext.isFlipped
        paint.textSize = fontSizePx ?: (squareSize / 5)
        val margin = squareSize / 20
        SquareRegistry.getAllSquares().forEach { square ->
            val column = square.fileDistance(flipped)
            val row = square.rankDistance(flipped)
            // Dark squares get the colour meant for dark squares, light ones the other.
            paint.color = if (square.color == Color2.BLACK) darkSquareColor else lightSquareColor
            if (row == 7) {
                paint.textAlign = Paint.Align.RIGHT
                canvas.drawText(square.file.toString(), (column + 1) * squareSize - margin, 8 * squareSize - margin, paint)
            }
            if (column == 0) {
                paint.textAlign = Paint.Align.LEFT
                canvas.drawText(square.rank.toString(), margin, row * squareSize + margin - paint.ascent(), paint)
            }
        }
    }
}
