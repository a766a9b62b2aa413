/*
 * Turns touch coordinates into board squares and reports taps, drags and cancels to an
 * AnimationListener. onTouchEvent first maps x and y to a square, then dispatches on the
 * MotionEvent action. DOWN records the pressed square and the touch origin. MOVE goes through
 * onDragMove, which starts a drag only once the finger passes the system touch slop. UP and CANCEL
 * report an outcome and clear all state. State carries across calls, so events must arrive in
 * gesture order, starting with DOWN, and a MOVE with no recorded DOWN returns false.
 */
package com.dorvolio.chessboard.v2

import android.content.Context
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.ViewConfiguration
import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareRegistry
import kotlin.math.abs
import kotlin.math.absoluteValue

class TouchMoveTracker(context: Context) {

    /**
     * The touch slop is a pixel distance scaled for screen density. Movement below it still counts
     * as a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Touch-down position, compared against later MOVE events and reset to 0 when a gesture ends.
     */
    private var downX = 0f
    private var downY = 0f

    private var listener: AnimationListener? = null

    /**
     * Set on DOWN over a board square. While it is null, MOVE events are not handled.
     */
    private var pressedSquare: Square? = null
    /**
     * Non-null only once a drag has passed the slop, and it decides whether UP means a swap or a
     * tap.
     */
    private var dragFromSquare: Square? = null

    fun setListener(listener: AnimationListener?) {
        this.listener = listener
    }

    /**
     * Returns whether the touch event is handled
     */
    fun onTouchEvent(x: Float, y: Float, squareSize: Float, action: Int, isFlipped: Boolean): Boolean {
        // Negative, infinite or NaN coordinates and a near-zero square size yield no square. The
        // size check also avoids dividing by zero.
        val square = if (x < 0f || y < 0f || squareSize.absoluteValue < 0.001 || x.isInfinite() || x.isNaN() || y.isInfinite() || y.isNaN()) {
            null
        } else {
            // toInt truncates: with squareSize 100, x = 250 gives file 2, while x = 820 gives 8
            // and fails the 0..7 range check.
            var file = (x / squareSize).toInt()
            var rank = (y / squareSize).toInt()
            if ((file <= 7 && file >= 0) && (rank <= 7 && rank >= 0)) {
                // A flipped board mirrors both axes, so view column 0 becomes file index 7 and row
                // 7 becomes row 0.
                if (isFlipped) {
                    file = 7 - file
                    rank = 7 - rank
                }
                SquareRegistry.getSquare(File.values()[file], Rank.topBottomValues[rank])
            } else {
                null
            }
        }
        // When no square was found, DOWN and any other unlisted action fall through to false.
        return when {
            square != null -> {
                when (action) {
                    ACTION_DOWN -> {
                        pressedSquare = square
                        downX = x
                        downY = y
                        true
                    }
                    ACTION_MOVE -> onDragMove(square, x, y)
                    ACTION_UP -> {
                        // After a drag, release reports a swap from the drag origin to this
                        // square, even when both are the same square. Without a drag, the release
                        // square is reported as lifted, which is a tap.
                        dragFromSquare?.let {
                            listener?.onPieceSwapped(it, square)
                        } ?: run {
                            listener?.onPieceLifted(square)
                        }
                        pressedSquare = null
                        downX = 0f
                        downY = 0f
                        dragFromSquare = null
                        true
                    }
                    // Cancel over the board does not complete the move. It only hands the drag
                    // origin to onSquareHighlighted.
                    ACTION_CANCEL -> {
                        dragFromSquare?.let {
                            listener?.onSquareHighlighted(it)
                        }
                        pressedSquare = null
                        downX = 0f
                        downY = 0f
                        dragFromSquare = null
                        true
                    }
                    else -> false
                }
            }
            // Moves off the board still go to onDragMove with a null target, so the listener keeps
            // receiving the finger position.
            action == ACTION_MOVE -> onDragMove(square, x, y)
            // Releasing off the board completes no move and is handled exactly like a cancel.
            action == ACTION_UP -> {
                dragFromSquare?.let {
                    listener?.onSquareHighlighted(it)
                }
                pressedSquare = null
                downX = 0f
                downY = 0f
                dragFromSquare = null
                true
            }
            action == ACTION_CANCEL -> {
                dragFromSquare?.let {
                    listener?.onSquareHighlighted(it)
                }
                pressedSquare = null
                downX = 0f
                downY = 0f
                dragFromSquare = null
                true
            }
            else -> false
        }
    }

    /**
     * The slop uses Manhattan distance. Down at (100, 100) and a move to (103, 104) gives 7, which
     * with a slop of 8 is still a tap and returns true without calling the listener.
     */
    private fun onDragMove(targetSquare: Square?, x: Float, y: Float): Boolean {
        val pressedFrom = pressedSquare
        return if (pressedFrom == null) {
            false
        } else {
            if (dragFromSquare == null && abs(downX - x) + abs(downY - y) < touchSlop) {
                // not counting yet because we haven't passed the move threshold
                true
            } else {
                // The first move past the slop fixes the drag origin and fires onPieceSlide. Later
                // moves fire onAnimationStep with no slop check, even if the finger returns near
                // its start point.
                if (dragFromSquare == null) {
                    dragFromSquare = pressedFrom
                    listener?.onPieceSlide(pressedFrom, targetSquare, x, y)
                } else {
                    listener?.onAnimationStep(pressedFrom, targetSquare, x, y)
                }
                true
            }
        }
    }
}
