/*
 * Draws possible-move markers over the board: a ring for a capture and a dot otherwise. Size and
 * square geometry come from the board view, and isBoardFlipped decides the orientation used for
 * placement. setHighlightColor gives both paints the same color and redraws.
 */
package com.dorvolio.chessboard.v2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.view.View
import androidx.annotation.ColorInt
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.shadow.view.observable

@SuppressLint("ViewConstructor")
internal class PossibleMovesHighlightsView(
    context: Context,
    private val chessboardContext: ChessBoardView,
) : View(context, null, 0, 0), ChessBoardViewContext {

    var isBoardFlipped: Boolean by observable(false)

    var possibleMovesHighlights: Set<PossibleMoveHighlight> by observable(emptySet())

    private val fillPaint = Paint(ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private val strokePaint = Paint(ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    override val squareSize: Float
        get() = chessboardContext.squareSize

    /**
     * Square geometry is taken from the board view, but onDraw places markers by file and rank
     * distance instead.
     */
    override fun getSquareLeft(square: Square) = chessboardContext.getSquareLeft(square)

    override fun getSquareTop(square: Square) = chessboardContext.getSquareTop(square)

    override val isFlipped: Boolean
        get() = isBoardFlipped

    override fun onDraw(canvas: Canvas) {
        // The stroke is a tenth of a square, and both paints keep the color last set by
        // setHighlightColor.
        val strokeWidth = squareSize / 10
        strokePaint.strokeWidth = strokeWidth

        possibleMovesHighlights.forEach { (square, isCapture) ->
            val fileDistance = square.fileDistance(isFlipped)
            val rankDistance = square.rankDistance(isFlipped)
            if (isCapture) {
                // The ring's radius is s / 2 - w / 2 because the stroke is centred on the path, so
                // its outer edge meets the square's edges; with a square of 100, the width is 10,
                // the radius is 45, and the ring spans 40 to 50 from the centre.
                canvas.drawCircle(
                    /* cx = */ squareSize * fileDistance + squareSize / 2,
                    /* cy = */ squareSize * rankDistance + squareSize / 2,
                    /* radius = */ squareSize / 2 - strokeWidth / 2,
                    /* paint = */ strokePaint,
                )
            } else {
                // A filled dot of radius s / 5, which is 20 for a square of 100.
                canvas.drawCircle(
                    /* cx = */ squareSize * fileDistance + squareSize / 2,
                    /* cy = */ squareSize * rankDistance + squareSize / 2,
                    /* radius = */ squareSize / 5f,
                    /* paint = */ fillPaint,
                )
            }
        }
    }

    fun setHighlightColor(@ColorInt color: Int) {
        fillPaint.color = color
        strokePaint.color = color
        invalidate()
    }
}
