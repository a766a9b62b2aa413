/*
 * A view that flashes a colored square over one board square. setCheckHighlight stores the square
 * and starts an animator. CheckAnimatorUpdateListener invalidates on each frame, and onDraw paints
 * the square at the animator's current alpha. When the animation ends, the highlight clears
 * itself. setChessBoardViewContext must be called before a highlight is drawn.
 */
package com.cydario.chessboard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.dorvolio.chessboard.v2.ChessBoardContextAware
import com.dorvolio.chessboard.v2.ChessBoardViewContext
import com.cydario.R

class ChessboardCheckLayer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attributeSet, defStyleAttr), ChessBoardContextAware {

    /**
     * This is lateinit, so drawing a highlight before setChessBoardViewContext throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var chessBoardViewContext: ChessBoardViewContext

    override fun setChessBoardViewContext(context: ChessBoardViewContext) {
        chessBoardViewContext = context
    }

    private var checkHighlight: CheckHighlight? = null

    /**
     * Alpha runs 0 to 255 and back to 0 in each 330 ms pass. repeatCount 2 gives three passes,
     * about 990 ms, before the end listener clears the highlight.
     */
    private val checkAnimator = ValueAnimator.ofInt(DEFAULT_STATE, 255, DEFAULT_STATE).apply {
        interpolator = DecelerateInterpolator()
        repeatMode = ValueAnimator.RESTART
        repeatCount = 2
        duration = 330L
        addUpdateListener(CheckAnimatorUpdateListener(this@ChessboardCheckLayer))
        addListener(
            object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    setCheckHighlight(null)
                }
            },
        )
    }

    private val checkPaint = Paint().apply {
        style = Paint.Style.FILL
        alpha = DEFAULT_STATE
    }

    override fun onDraw(canvas: Canvas) {
        val checkHighlight = checkHighlight ?: return

        val squareStartX = chessBoardViewContext.getSquareLeft(checkHighlight.square)
        val squareStartY = chessBoardViewContext.getSquareTop(checkHighlight.square)
        val squareSize = chessBoardViewContext.squareSize

        val newAlpha = checkAnimator.animatedValue as Int
        // Alpha is reapplied on every frame because setting the paint color in setCheckHighlight
        // also replaces its alpha.
        checkPaint.alpha = newAlpha
        canvas.drawRect(
            squareStartX,
            squareStartY,
            squareStartX + squareSize,
            squareStartY + squareSize,
            checkPaint,
        )
    }

    fun setCheckHighlight(checkHighlight: CheckHighlight?) {
        // The animation only starts when no highlight is shown. A second highlight during a flash
        // takes the else branch, which replaces the square and color without restarting.
        if (checkHighlight != null && this.checkHighlight == null) {
            this.checkHighlight = checkHighlight
            checkAnimator.start()
        } else if (checkHighlight == null && checkAnimator.isRunning) {
            // end() finishes the animator, and its end listener calls back here with null, which
            // clears the field.
            checkAnimator.end()
        } else {
            this.checkHighlight = checkHighlight
        }

        checkHighlight?.let {
            checkPaint.color = when (it.highlightType) {
                CheckKind.NEW_CHECK -> context.getColor(R.color.yellow_300)
                CheckKind.ILLEGAL_MOVE_CAUSE_OF_CHECK -> context.getColor(R.color.red_300)
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
