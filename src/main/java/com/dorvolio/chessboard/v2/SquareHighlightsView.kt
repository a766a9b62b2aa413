/*
 * Fills whole squares with colors chosen per highlight type. The board view supplies each square's
 * position and size, and the palette turns a highlight type into a color. One fill paint is
 * recoloured per square as drawing goes.
 */
package com.dorvolio.chessboard.v2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.view.View
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.shadow.view.observable

@SuppressLint("ViewConstructor")
internal class SquareHighlightsView(
    context: Context,
    private val chessboardContext: ChessBoardView,
) : View(context, null, 0, 0), ChessBoardViewContext {

    var isBoardFlipped: Boolean by observable(false)

    var squareHighlights: List<SquareHighlight> by observable(emptyList())

    /**
     * Its indexOfPromotion result is used as a fill color, and null leaves the square undrawn.
     */
    var palette: PromotionIndexProvider by observable(NoPromotionProvider)

    private val fillPaint = Paint(ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    override val squareSize: Float
        get() = chessboardContext.squareSize

    override fun getSquareLeft(square: Square) = chessboardContext.getSquareLeft(square)

    override fun getSquareTop(square: Square) = chessboardContext.getSquareTop(square)

    override val isFlipped: Boolean
        get() = isBoardFlipped

    /**
     * Highlights are drawn in list order, so a later entry on the same square paints over an
     * earlier one.
     */
    override fun onDraw(canvas: Canvas) {
        squareHighlights.forEach { (square, highlightType) ->
            palette.indexOfPromotion(highlightType)?.let { colorInt ->
                fillPaint.color = colorInt
                // Positions come from the board view's getSquareLeft and getSquareTop, so
                // orientation is applied there and not by reading isBoardFlipped.
                val left = getSquareLeft(square)
                val top = getSquareTop(square)
                val right = left + squareSize
                val bottom = top + squareSize
                canvas.drawRect(left, top, right, bottom, fillPaint)
            }
        }
    }
}
