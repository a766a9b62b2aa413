/*
 * Draws one chess piece and moves it around the board by changing its translation, using either
 * the spring-based PieceAnimator or the view's own easing animator. A new drawable requested
 * during a move is held as pending and swapped in when that move ends, or earlier if reset or the
 * next animateTo runs first. translationZ stacks pieces by rank, and beginDrag raises it while
 * dragging. placeOnSquare resets the view, restarts the spring animator and jumps straight to the
 * square.
 */
package com.dorvolio.chessboard.v2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.shadow.view.observable
import com.dorvolio.chessboard.view.viewlayers.AnimationCurve
import com.dorvolio.chessboard.view.viewlayers.AnimationDuration

@SuppressLint("ViewConstructor")
class PieceView(
    context: Context,
    private val chessboardContext: PiecesView,
) : View(context, null, 0, 0) {

    var pieceDrawable: Drawable? by observable(null)

    /**
     * a new drawable that can't be set immediately because the animation would flash;
     * it is applied once the current animation ends
     */
    private var pendingDrawable: Drawable? = null

    /**
     * Set only through markDraggedTo; animateTo and reset clear it.
     */
    var wasDraggedToSquare: Square? = null
        internal set

    lateinit var usage: String

    private val pieceAnimator = PieceAnimator(
        view = this,
    )

    fun animateTo(
        to: Square,
        animationType: AnimationCurve,
        drawable: Drawable?,
    ) {

        wasDraggedToSquare = null

        // A move interrupted before its end action ran would otherwise lose its drawable, so it is
        // applied now before a new one is queued.
        pendingDrawable?.let { old ->
            pieceDrawable = old
            pendingDrawable = null
        }

        // notice if drawable is null, then we don't need to change the pending drawable
        if (drawable != null) {
            // set this drawable once the animation has ended
            pendingDrawable = drawable
        }

        // Targets are the square's top-left corner in board coordinates, as PiecesView reports
        // them.
        val toX = chessboardContext.getSquareLeft(to)
        val toY = chessboardContext.getSquareTop(to)

        when (animationType) {
            is AnimationCurve.SpringCurve -> {

                // overriding the scales just in case it was dragged
                scaleX = 1f
                scaleY = 1f

                pieceAnimator.animateTo(toX, toY, animationType.stiffness) {

                    // the animation has ended, apply the pending drawable
                    applyPendingDrawable()

                    // The stacking for the new rank is applied only after the spring settles, so
                    // the piece keeps its old z while moving.
                    translationZ = to.rank.toCoordinateOffset(chessboardContext.isFlipped)
                }
            }
            is AnimationCurve.EasingCurve -> {
                animate()
                    .setDuration(
                        when (animationType.duration) {
                            is AnimationDuration.Instant -> 0L
                            // Instant animations take 0 ms, so the end action still runs and
                            // applies the pending drawable.
                            AnimationDuration.Default -> 78L
                        }
                    )
                    .scaleX(1f)
                    .scaleY(1f)
                    .translationX(toX)
                    .translationY(toY)
                    .translationZ(to.rank.toCoordinateOffset(chessboardContext.isFlipped))
                    .setInterpolator(animationType.interpolator)
                    .withEndAction {
                        // Same drawable swap as in the spring branch.
                        applyPendingDrawable()
                    }
                    .start()
            }
        }
    }



    fun beginDrag(x: Float, y: Float) {

        // Lifts the dragged piece above every resting piece.
        translationZ = DRAGGING_TRANSLATION_Z

        // A null magnification factor means the piece keeps its normal size while dragged.
        val dragScale = chessboardContext.dragSettings.magnificationFactor ?: 1f
        setScaleX(dragScale)
        setScaleY(dragScale)
        dragTo(x, y)
    }

    fun reset() {
        // Stops both the easing animator and the spring animator, so neither end action runs
        // later.
        animate().cancel()

        pieceAnimator.stopAnimations()

        // The pending drawable is committed at once rather than dropped.
        pendingDrawable?.let { pendingDrawable ->
            pieceDrawable = pendingDrawable
            this.pendingDrawable = null
        }

        scaleX = 1f
        scaleY = 1f
        wasDraggedToSquare = null
    }

    fun stopAnimation() {
        pieceAnimator.stopAnimations()
    }

    fun dragTo(x: Float, y: Float) {
        // target just coords - no animation springs. Board only clamp around the borders
        val clampedX = x.coerceIn(0f, chessboardContext.boardSize)
        // Turns the finger x into the piece's left edge so the piece is centred on it. With
        // boardSize 800 and squareSize 100, x = 850 clamps to 800 and gives 750.
        val x1 = clampedX - (chessboardContext.squareSize / 2f)

        // With magnification, the piece is raised above the finger. For squareSize 100 and
        // dragAnchorRatio 0.5, the offset is 100, so the piece's bottom edge sits at the finger.
        // Without magnification, the offset is 50 and the piece stays centred.
        val pivotY = if (chessboardContext.dragSettings.magnificationFactor != null) {
            chessboardContext.squareSize * (chessboardContext.dragSettings.dragAnchorRatio + 0.5f)
        } else {
            chessboardContext.squareSize / 2f
        }

        // Scaling about the centre grows each side by half a square times (factor - 1). For factor
        // 1.5 and squareSize 100, that is 25, so the top may range from -75 to boardSize - 25.
        val scaleExtra = chessboardContext.squareSize / 2f * ((chessboardContext.dragSettings.magnificationFactor ?: 1f) - 1)
        val clampedYWithMargins = (y - pivotY).coerceIn(
            0f - (chessboardContext.squareSize / 2f) - scaleExtra,
            chessboardContext.boardSize - (chessboardContext.squareSize / 2f) + scaleExtra
        )
        // A very high stiffness makes the spring track the finger almost at once, and no end
        // action is needed.
        pieceAnimator.animateTo(x1, clampedYWithMargins, stiffness = 50_000f) {}
    }

    fun markDraggedTo(toSquare: Square) {
        wasDraggedToSquare = toSquare
    }

    fun placeOnSquare(square: Square) {
        reset()
        // Runs after reset has stopped the spring animator, so later drags and spring moves can
        // use it again.
        pieceAnimator.startAnimations()

        translationX = chessboardContext.getSquareLeft(square)
        translationY = chessboardContext.getSquareTop(square)
        translationZ = square.rank.toCoordinateOffset(chessboardContext.isFlipped)
    }

    override fun onDraw(canvas: Canvas) {
        pieceDrawable?.let { drawable ->

            val top = if (drawable.intrinsicWidth != drawable.intrinsicHeight) {
                // we need to draw a smaller piece to keep position in the bottom with some padding
                val whRatio = (drawable.intrinsicWidth - drawable.intrinsicHeight).toFloat() / drawable.intrinsicWidth
                (height * whRatio).toInt()
            } else {
                0
            }

            drawable.setBounds(0, top, width, height)
            drawable.draw(canvas)
        }
    }

    /**
     * Shared end action of both animation paths.
     */
    private fun applyPendingDrawable() {
        pendingDrawable?.let { pieceDrawable = it }
        pendingDrawable = null
    }

    companion object {
        private const val DRAGGING_TRANSLATION_Z = 2f
    }
}
