/*
 * Draws a star on one board square as a layer of the chessboard view, and animates it through
 * three states: Hidden, Appearing and Disappearing. Appearing fades the star in and starts a
 * bounce that repeats on its own. Disappearing freezes the bounce, then lifts the star by up to
 * half a square while fading it out, and a listener moves the state to Hidden once that transition
 * ends. onDraw recomputes position, lift and alpha from the animators' current values on each
 * pass. It places the star through the board context, which has to be set before a visible state
 * is drawn.
 */
package com.cydario.chessboard

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import com.dorvolio.chessboard.v2.ChessBoardLayer
import com.dorvolio.chessboard.v2.ChessBoardViewContext
import com.cydario.R

class ChessboardStarLayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr), ChessBoardLayer {

    /**
     * Set through setChessBoardViewContext; reading it in onDraw before that throws, because it is
     * lateinit.
     */
    private lateinit var chessBoardViewContext: ChessBoardViewContext

    /**
     * The star fills this share of a square, so a 100px square gives an 80px star with a 10px
     * margin on each side.
     */
    private val starScale: Float = 0.8f
    /**
     * The one drawable is reused on every draw, and its bounds and alpha are reset each time.
     */
    private val starDrawable: Drawable = context.getDrawable(R.drawable.ic_star)!!
    /**
     * Fades alpha from 0 to 255 over 200 ms.
     */
    private val fadeInAnimator = ValueAnimator.ofInt(0, 255).apply {
        interpolator = DecelerateInterpolator()
        duration = 200L
        addUpdateListener(FadeInUpdateListener(0, this@ChessboardStarLayer))
    }
    /**
     * The value rises to 0.2 and falls back, which lifts the star by up to a fifth of a square.
     * RestartOnEnd starts it again whenever it ends without being cancelled, so it repeats with a
     * one-second delay before each bounce.
     */
    private val bounceAnimator = ValueAnimator.ofFloat(0f, 0.2f, 0f).apply {
        interpolator = BounceInterpolator()
        duration = 1200L
        startDelay = 1000L
        addUpdateListener(BounceUpdateListener(this@ChessboardStarLayer))
        addListener(RestartOnEnd(this))
    }
    /**
     * Adds an upward offset of up to half a square while disappearing; transitionSet sets its
     * timing.
     */
    private val growAnimator = ValueAnimator.ofFloat(0f, 0.5f).apply {
        addUpdateListener(GrowUpdateListener(this@ChessboardStarLayer))
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                // cancel() also delivers onAnimationEnd, so this check stops a cancelled
                // transition from hiding a star that has just been set to Appearing again.
                if (this@ChessboardStarLayer.state is StarState.Disappearing) {
                    this@ChessboardStarLayer.setState(StarState.Hidden)
                }
            }

            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        })
    }
    private val fadeOutAnimator = ValueAnimator.ofInt(255, 0).apply {
        addUpdateListener(FadeOutUpdateListener(this@ChessboardStarLayer))
    }

    /**
     * The set's delay, duration and interpolator apply to both grow and fade-out, so they run in
     * step.
     */
    private val transitionSet = AnimatorSet().apply {
        startDelay = 100L
        duration = 400L
        interpolator = DecelerateInterpolator()
        playTogether(
            growAnimator,
            fadeOutAnimator,
        )
    }

    private var state: StarState = StarState.Hidden

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling, not pausing, lets RestartOnEnd see the cancel, so the bounce loop does not
        // restart while detached.
        fadeInAnimator.cancel()
        bounceAnimator.cancel()
        growAnimator.cancel()
        fadeOutAnimator.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes the bounce loop after reattaching, for a star that is still appearing.
        if (state is StarState.Appearing && !bounceAnimator.isStarted) bounceAnimator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val currentState = state
        val square = when (currentState) {
            is StarState.Appearing -> currentState.square
            is StarState.Disappearing -> currentState.square
            StarState.Hidden -> return
        }
        val squareSize = chessBoardViewContext.squareSize()
        val left = chessBoardViewContext.squareLeft(square)
        val top = chessBoardViewContext.squareTop(square)

        val shapeSize = squareSize * starScale
        val margin = (squareSize - shapeSize) / 2

        // With a 100px square, the bounce peak of 0.2 gives a 20px lift.
        val yScrollOffset = (bounceAnimator.animatedValue as Float) * squareSize

        val yOffset = when (currentState) {
            is StarState.Appearing -> yScrollOffset
            is StarState.Disappearing -> {
                // The paused bounce lift stays in place, and the grow offset adds up to 50px on a
                // 100px square.
                val scaleOffset = (growAnimator.animatedValue as Float) * squareSize
                yScrollOffset + scaleOffset
            }
            // Not reachable, because Hidden already returned above.
            StarState.Hidden -> 0f
        }

        val fadeAlpha = when (currentState) {
            is StarState.Appearing -> fadeInAnimator.animatedValue as Int
            is StarState.Disappearing -> fadeOutAnimator.animatedValue as Int
            StarState.Hidden -> 0
        }

        canvas.save()
        // Translating to the square's corner makes the bounds below relative to that square;
        // restore undoes it.
        canvas.translate(left, top)
        // Subtracting yOffset moves the star up. For example, margin 10, size 80 and yOffset 20
        // give bounds (10, -10, 90, 70).
        starDrawable.setBounds(
            margin.toInt(),
            (margin - yOffset).toInt(),
            (margin + shapeSize).toInt(),
            (margin + shapeSize - yOffset).toInt()
        )
        starDrawable.alpha = fadeAlpha
        starDrawable.draw(canvas)
        canvas.restore()
    }

    override fun setChessBoardViewContext(chessBoardViewContext: ChessBoardViewContext) {
        this.chessBoardViewContext = chessBoardViewContext
    }

    fun setState(newState: StarState) {
        // Setting an equal state again does nothing, so running animations are not restarted.
        if (newState == state) return
        // The state is stored before the animators change, so listeners that call back into
        // setState, onDraw and the equality check see the new state.
        state = newState
        when (newState) {
            StarState.Hidden -> {
                fadeInAnimator.end()
                bounceAnimator.cancel()
                // end() fires the grow listener, but the state is already Hidden, so its setState
                // call returns early.
                transitionSet.end()
            }
            is StarState.Appearing -> {
                // Cancelling the transition first hands drawing back to the fade-in from alpha 0.
                transitionSet.cancel()
                fadeInAnimator.start()
                bounceAnimator.start()
            }
            is StarState.Disappearing -> {
                fadeInAnimator.end()
                // Pausing keeps the bounce's current lift frozen during the transition, and
                // RestartOnEnd sees no end.
                bounceAnimator.pause()
                transitionSet.start()
            }
        }
        // Asks for one redraw for the state change itself.
        invalidate()
    }

    /**
     * Restarts the given animator after a natural end; a cancel also ends it, so a flag tells the
     * two apart.
     */
    private class RestartOnEnd(private val animator: ValueAnimator) : Animator.AnimatorListener {
        private var cancelled = false

        override fun onAnimationStart(animation: Animator) {
            // Cleared on every start, so an earlier cancel does not block later restarts.
            cancelled = false
        }

        override fun onAnimationEnd(animation: Animator) {
            if (!cancelled) animator.start()
        }

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
        }

        override fun onAnimationRepeat(animation: Animator) = Unit
    }
}
