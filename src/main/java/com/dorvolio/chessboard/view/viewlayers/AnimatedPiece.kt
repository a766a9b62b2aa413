/*
 * Holds one piece and two spring animators, one per axis, that together place a piece on the
 * board. setDragPosition stores the piece, makes the view visible and moves both spring targets to
 * the given visual coordinates. setPiece, setDragPosition, invalidate and onMeasure read the
 * lateinit chessBoardAnimationContext, so it must be assigned before any of these reaches that
 * read.
 */
package com.dorvolio.chessboard.view.viewlayers

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import animation.SpringAnimator
import animation.SpringConfigs
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.vm.movesinput.MovesInputIdle

public class AnimatedPiece @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle) {

    /**
     * Each axis gets its own animator built from its own config and reset once at construction;
     * later calls only move the targets.
     */
    private val xAnimator: SpringAnimator = SpringAnimator(
        view = this,
        springConfig = SpringConfigs.xConfig,
    ).apply {
        spring.reset()
    }
    private val yAnimator: SpringAnimator = SpringAnimator(
        view = this,
        springConfig = SpringConfigs.yConfig,
    ).apply {
        spring.reset()
    }

    private lateinit var chessBoardAnimationContext: Any

    private var piece: Piece? = null

    /**
     * The context is read only when the piece changes to a different non-null value. For example,
     * with piece A held, setPiece(A) and setPiece(null) skip the read, while setPiece(B) performs
     * it.
     */
    fun setPiece(newPiece: Piece?) {
        if (newPiece != piece && newPiece != null) {
            chessBoardAnimationContext // will throw if not initialised
        }
        piece = newPiece
    }

    /**
     * Goes through setPiece, so the same context rule applies before visibility and the spring
     * targets change.
     */
    fun setDragPosition(
        piece: Piece?,
        dragData: MovesInputIdle,
        isVirtual: Boolean,
        visualX: Float,
        visualY: Float,
    ) {
        setPiece(piece)
        visibility = VISIBLE

        xAnimator.spring.setTarget(visualX)
        yAnimator.spring.setTarget(visualY)
        chessBoardAnimationContext // will throw if not initialised
    }

    fun setAnimatedSquare(square: Square?) {
    }

    internal fun setDragSettings(dragSettings: ViewLayerHelper) {
    }

    internal fun setAnimatesDrag(animate: Boolean) {
    }

    internal fun setStandardAnimations(standardAnimations: StandardAnimations) {
    }

    /**
     * The normal redraw request runs first, and the context is read only while a piece is held.
     */
    override fun invalidate() {
        super.invalidate()

        if (piece != null) {
            chessBoardAnimationContext // will throw if not initialised
        }
    }

    override fun onDraw(canvas: Canvas) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        chessBoardAnimationContext // will throw if not initialised
    }
}
