/*
 * Draws a filled circle for the square under a drag and moves this single view between squares by
 * translation rather than relayout. Position and size come from the shared board context, which
 * must be set before a square is assigned or drawing starts.
 */
package com.dorvolio.chessboard.v2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.annotation.ColorInt
import com.dorvolio.chessboard.Square

class DragHighlightView(context: Context) : View(context, null, 0, 0) {

    private val dragPaint = Paint().apply {
        style = Paint.Style.FILL
    }

    lateinit var chessboardContext: ChessBoardViewContext
        internal set

    var highlightedSquare: Square? = null
        set(square) {
            // Assigning the same square again does nothing. Null hides the view and keeps the old
            // offset.
            if (square != field) {
                field = square
                visibility = if (square == null) INVISIBLE else VISIBLE
                if (square != null) {
                    translationX = square.fileDistance(chessboardContext.isFlipped) * chessboardContext.squareSize
                    translationY = square.rankDistance(chessboardContext.isFlipped) * chessboardContext.squareSize
                }
            }
        }

    init {
        visibility = View.INVISIBLE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val squareSizePx = chessboardContext.squareSize
        val halfSquareSizePx = squareSizePx / 2
        // The circle is centred on the square's middle with a radius of one square, so a 100 px
        // square gives a circle spanning -50 to 150 on each axis.
        canvas.drawCircle(
            halfSquareSizePx,
            halfSquareSizePx,
            squareSizePx,
            dragPaint,
        )
    }

    fun setDragHighlightColor(@ColorInt color: Int) {
        dragPaint.color = color
        invalidate()
    }
}
