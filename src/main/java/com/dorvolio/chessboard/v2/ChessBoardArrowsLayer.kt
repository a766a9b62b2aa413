/*
 * Draws the hint arrows on their own layer in one paint colour, using the board geometry from the
 * context it is given. Setting hintArrows or the colour triggers a redraw. Until
 * setChessBoardViewContext has been called, onDraw draws nothing.
 */
package com.dorvolio.chessboard.v2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.dorvolio.chessboard.view.painters.canvaslayers.drawMoveArrow
import com.dorvolio.chessboard.vm.movesinput.HintArrow

/**
 * Board layer that draws the hint arrows in one colour over the board it is added to.
 */
class ChessBoardArrowsLayer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attributeSet, defStyleAttr), ChessBoardContextAware {

    private var boardContext: ChessBoardViewContext? = null

    private val arrowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    var hintArrows: List<HintArrow> = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    fun setColor(color: Int) {
        arrowPaint.color = color
        invalidate()
    }

    override fun setChessBoardViewContext(context: ChessBoardViewContext) {
        boardContext = context
    }

    override fun onDraw(canvas: Canvas) {
        val board = boardContext ?: return
        // Each arrow gets the negated flip flag and the current square size, so arrows follow the
        // board's orientation and scale.
        hintArrows.forEach { it.drawMoveArrow(canvas, !board.isFlipped, board.squareSize, arrowPaint) }
    }
}
