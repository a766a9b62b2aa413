/*
 * Keeps one child PieceView for each occupied square and moves, swaps or animates those views
 * whenever the displayed position, flip state or piece artwork changes. Setting position compares
 * the old and new positions through their last history entry: a one-move step forward or back is
 * animated, while anything else redraws the board from scratch and then animates the final move.
 * The 64-slot pieceViews table is the shared state that every helper reads and rewrites, and views
 * taken off the board go to an unused pool for reuse. Drag calls from the board feed a highlight
 * child and the dragged PieceView.
 */
package com.dorvolio.chessboard.v2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.dorvolio.chessboard.BaseMove
import com.dorvolio.chessboard.CastlingMove
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.EmptyBoard
import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.RawMoveLongCastle
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.RawMoveShortCastle
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareRegistry
import com.dorvolio.chessboard.UnsupportedMove
import com.dorvolio.chessboard.fromSquare
import com.dorvolio.chessboard.toSquare
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.standard.bitboard.squareFromIndex
import com.dorvolio.chessboard.view.viewlayers.AnimationCurve
import com.dorvolio.chessboard.view.viewlayers.AnimationSpeed
import com.dorvolio.chessboard.view.viewlayers.StandardAnimations
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import java.util.LinkedList

/**
 * Holds and displays pieces in their current position and animates moves, drags, highlights.
 */
@SuppressLint("ViewConstructor")
class PiecesView(context: Context, chessboardContext: ChessBoardView) : ViewGroup(context, null, 0, 0), ChessBoardViewContext {

    /**
     * Flip state comes from this view's own flag, while the sizing and square-position answers
     * below are delegated to the owning chessboard.
     */
    override val isFlipped: Boolean
        get() = boardFlipped

    override val squareSize: Float
        get() = chessboard.squareSize

    override fun getSquareLeft(square: Square) = chessboard.getSquareLeft(square)
    override fun getSquareTop(square: Square) = chessboard.getSquareTop(square)

    /**
     * Full board edge in pixels, eight squares wide.
     */
    val boardSize: Float
        get() = chessboard.squareSize * 8

    /** The displayed position. */
    var position : GenericVariant<*>? = null
        set(newPosition) {
            // The old value is kept so the change can be classified as a forward step, a reverse
            // step or a new setup.
            val oldPosition = field
            field = newPosition
            // On API 29 and later, the rectangles built from the filtered pieces are excluded from
            // system gestures; with no position or a disabled view, the list is cleared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                systemGestureExclusionRects = if (newPosition != null && isEnabled) {
                    val pieceSquares = newPosition.board.getPieceSequence()
                        .filter(EdgeFileFilter)
                        .filter(ThemeNotInListFilter(listOf(PieceType.PAWN, PieceType.BISHOP)))
                        .map(PieceViewFilter(this))
                        .toList()
                    pieceSquares
                } else {
                    listOf()
                }
            }
            if (newPosition != oldPosition) {
                val newLastMove = newPosition?.history?.lastOrNull()
                val oldLastMove = oldPosition?.history?.lastOrNull()
                // A forward step means the new position's last history entry holds the old
                // position as its positionCopy, so positionCopy is the position before that move
                // was played.
                val isForwardMove = newPosition != null && oldPosition != null && newLastMove?.positionCopy == oldPosition
                // A reverse step is the mirror case: the old position's last entry points back to
                // the new position.
                val isReverseMove = newPosition != null && oldPosition != null && newPosition == oldLastMove?.positionCopy

                if (isForwardMove) {
                    // forward move
                    checkNotNull(newLastMove)
                    if (newLastMove.capture) {
                        // The captured view is removed before animating so the mover can take the
                        // slot. rawMoveToSquare() is used because the taken piece need not stand on
                        // the move's target.
                        val capturedSquare = rawMoveToSquare(newLastMove.moveCopy)
                        removePieceView(this, capturedSquare)
                    }
                    val animatedMove = newLastMove.moveCopy
                    animateMove(this, oldPosition, newPosition, animatedMove, reverse = false)
                } else if (isReverseMove) {
                    // reverse move
                    checkNotNull(oldLastMove)
                    // The stored move is replayed with reverse = true, so the piece view travels
                    // from the move's target back to its origin.
                    val animatedReverseMove = oldLastMove.moveCopy
                    animateMove(this, oldPosition, newPosition, animatedReverseMove, reverse = true)
                    // The captured piece is re-added only after animateMove has cleared the
                    // mover's slot; placing it first would make placePiece reuse the mover's own
                    // view from that square.
                    if (oldLastMove.capture) {
                        val capturedSquare = rawMoveToSquare(animatedReverseMove)
                        // we need to re-add the captured piece
                        val capturedPiece = oldLastMove.positionCopy.board.pieceAt(capturedSquare)
                        if (capturedPiece != null) {
                            placePiece(this,capturedPiece, capturedSquare)
                        } else {
                            error("Could not find the captured piece when reverting $animatedReverseMove from ${oldPosition?.variantName} to ${newPosition?.variantName}")
                        }
                    }
                } else {
                    // another position was setup: clear the board and redraw it from scratch
                    pieceViews.forEach { pieceView -> pieceView?.reset() }
                    // The board is drawn as it stood before the last move, so that move can then
                    // be animated onto it. With no history, the new position itself is drawn, and
                    // a null position falls back to EmptyBoard, which empties every square.
                    val finalPosition = newLastMove?.positionCopy ?: newPosition
                    val finalBoard = finalPosition?.board ?: EmptyBoard

                    // remove any piece on the board that doesn't match the final position
                    for (i in 0..63) {
                        val square = squareFromIndex(i)
                        val existingPiece = finalBoard.pieceAt(square)
                        if (existingPiece == null) {
                            removePieceView(this, square)
                        }
                    }
                    // draw any piece that is on the final position
                    for (i in 0..63) {
                        val square = squareFromIndex(i)
                        val piece = finalBoard.pieceAt(square)
                        if (piece != null) {
                            // placePiece reuses any view already on the square and only swaps its
                            // drawable.
                            placePiece(this, piece, square)
                        }
                    }

                    // animate the final move if any
                    if (newLastMove != null) {
                        // As in the forward case, the captured view is freed before the mover
                        // takes its slot.
                        if (newLastMove.capture) {
                            val capturedSquare = rawMoveToSquare(newLastMove.moveCopy)
                            removePieceView(this, capturedSquare)
                        }
                        animateMove(this, oldPosition, newPosition, newLastMove.moveCopy, reverse = false)
                    }
                }
            }
        }

    /** If [boardFlipped] is true, Black pieces are played at the bottom of the board. */
    var boardFlipped: Boolean = false
        set(value) {
            // Views are reset and then placed again on their squares, since the screen spot of
            // each square depends on this flag.
            field = value
            pieceViews.forEach { view ->
                view?.reset()
            }
            updatePieceSizes()
        }

    var piecesGraphics : Map<Piece, Drawable> = mapOf()
        set(value) {
            // Drawables are replaced only when the map actually changes. Each view takes the
            // artwork of the piece on its square in the current position, or null when the
            // position has no piece there.
            if (field != value) {
                field = value
                position?.let { pos ->
                    val board = pos.board
                    pieceViews.forEachIndexed { idx, view ->
                        if (view != null) {
                            val square = squareFromIndex(idx)
                            val piece = board.pieceAt(square)
                            view.pieceDrawable = piece?.let { piece -> value[piece] }
                        }
                    }
                }
            }
        }

    /** The chess board in charge of squares sizing information. */
    private val chessboard = chessboardContext

    /**
     * Supplies the curves for normal moves and cancelled drags. applyPieceUpdate casts its move
     * curve to SpringCurve, so another curve type makes that cast throw.
     */
    var standardAnimations : StandardAnimations = StandardAnimations.Factory.create(AnimationSpeed.FAST)
    /**
     * Spring curve used instead of the move curve when a piece lands on the square it was dragged
     * to.
     */
    private val dragLayer = AnimationCurve.SpringCurve(16e3f, skipAnimationsForSide = SideFilter.NONE)
    var dragSettings: DragSettings = DragSettings()

    /** A view to highlight squares during a drag gesture */
    private val dragHighlight : DragHighlightView = DragHighlightView(context).apply {
        // The highlight is added as a child while the property is initialised and reads square
        // geometry back from this view.
        this.chessboardContext = this@PiecesView
        // Raises its drawing order above sibling views with a lower Z.
        translationZ = 1f
        addView(this)
    }

    /**
     * Views removed from the board stay attached as invisible children and are handed out again by
     * placePiece before any new view is created.
     */
    private val unusedPieceViews: LinkedList<PieceView> = LinkedList()
    /**
     * One slot per square, indexed the same way as squareFromIndex; null means no piece view
     * stands there.
     */
    private val pieceViews: Array<PieceView?> = Array(64) { null }

    init {
        // disables child clipping to allow overlap between squares
        clipChildren = false
    }

    /**
     * Makes the view on that square visible again; an empty slot is ignored.
     */
    fun showPieceAt(pawnSquare: Square) {
        getPieceView(pieceViews, pawnSquare)?.visibility = VISIBLE
    }

    /**
     * The piece is sent back to its start square with the drag-cancel curve after any running
     * animation is stopped.
     */
    fun cancelDrag(fromSquare: Square) {
        dragHighlight.highlightedSquare = null
        getPieceView(pieceViews, fromSquare)?.apply {
            stopAnimation()
            animateTo(fromSquare, standardAnimations.dragCancel, null)
        }
    }

    fun endDrag(fromSquare: Square, toSquare: Square) {
        dragHighlight.highlightedSquare = null
        // Only records where the piece was dropped. The real move arrives later through position,
        // and applyPieceUpdate then picks the drag spring for this view. An empty start square
        // throws.
        getPieceView(pieceViews, fromSquare)?.markDraggedTo(toSquare)
            ?: error("Received drag end event for a move $fromSquare => $toSquare, but I can't find the piece to move (showing ${position?.variantName})")
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Every child is laid out at the origin with one square's size; its place on the board is
        // set separately through placeOnSquare.
        val squarePx = width / 8
        pieceViews.forEach { pieceView ->
            pieceView?.layout(0, 0, squarePx, squarePx)
        }
        dragHighlight.layout(0, 0, squarePx, squarePx)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePieceSizes()
    }

    fun startDrag(startSquare: Square, targetSquare: Square?, x: Float, y: Float) {
        // With no target yet, the square the drag started on is highlighted.
        dragHighlight.highlightedSquare = targetSquare ?: startSquare
        getPieceView(pieceViews, startSquare)?.beginDrag(x, y)
            ?: error("Received drag start event for an empty square $startSquare (showing ${position?.variantName})")
    }

    fun updateDrag(startSquare: Square, targetSquare: Square?, x: Float, y: Float) {
        // A null target clears the highlight while the finger is off any valid square.
        dragHighlight.highlightedSquare = targetSquare
        // a drag was started on that square but no piece was found in the position
        getPieceView(pieceViews, startSquare)?.dragTo(x, y)
            ?: error("Received drag update event for an empty square $startSquare (showing ${position?.variantName})")
    }

    fun setDragHighlightColor(@ColorInt color: Int) {
        dragHighlight.setDragHighlightColor(color)
    }

    private fun updatePieceSizes() {
        // Before the first measure there is no size to place views by; onSizeChanged calls this
        // again once a width exists.
        if (width != 0) {
            pieceViews.forEachIndexed { locationIdx, view ->
                if (view != null) {
                    val square = squareFromIndex(locationIdx)
                    view.placeOnSquare(square)
                }
            }
        }
    }

    companion object {

        /**
         * The square size is a fraction of this view's width; for example, width 800 gives 100 px,
         * and fileDistance 2 with rankDistance 5 gives Rect(200, 500, 300, 600).
         */
        fun squareRect(piecesView: PiecesView, square: Square) : Rect {
            val width = piecesView.width / 8f
            val left = (width * square.fileDistance(piecesView.boardFlipped)).toInt()
            val top = (width * square.rankDistance(piecesView.boardFlipped)).toInt()
            val right = (left + width).toInt()
            val bottom = (top + width).toInt()
            return Rect(left, top, right, bottom)
        }

        private fun placePiece(piecesView: PiecesView, piece : Piece, square: Square) {
            val pieceViews = piecesView.pieceViews
            val chessboard = piecesView.chessboard
            // The lookup order is the view already on the square, then one from the unused pool,
            // then a new child view.
            val view = getPieceView(pieceViews, square)
                ?: piecesView.unusedPieceViews.pollFirst()
                ?: PieceView(piecesView.context, piecesView).also { pieceView ->
                    piecesView.addView(pieceView)
                }

            // A view that has not been through a layout pass yet gets one square's size here so it
            // can draw right away.
            if (view.height == 0 || view.width == 0) {
                view.layout(0, 0, chessboard.squareSize.toInt(), chessboard.squareSize.toInt())
            }

            view.visibility = View.VISIBLE
            view.pieceDrawable = piecesView.piecesGraphics[piece]
            view.usage = "$piece @ $square"
            view.placeOnSquare(square)
            setPieceView(pieceViews, square, view)
        }

        /**
         * Does nothing if the square has no view; otherwise the view is hidden, reset, pooled and
         * its slot cleared.
         */
        private fun removePieceView(piecesView: PiecesView, square: Square) {
            val pieceViews = piecesView.pieceViews
            val pieceView = getPieceView(pieceViews, square)
            if (pieceView != null) {
                pieceView.visibility = View.INVISIBLE
                pieceView.reset()
                pieceView.usage = "unused"
                piecesView.unusedPieceViews.add(pieceView)
                setPieceView(pieceViews, square, null)
            }
        }

        private fun applyPieceUpdate(pieceView: PieceView, piecesView: PiecesView, position: GenericVariant<*>?, square: Square, drawable: Drawable?) {
            val skipAnimationsForSide = (piecesView.standardAnimations.move as AnimationCurve.SpringCurve).skipAnimationsForSide
            // BOTH skips every animation and NONE skips none; any other filter skips only pieces
            // whose colour, taken from the target square in the given position, matches the
            // filter's colour. A skipped update jumps straight to the square and keeps the old
            // drawable when none is given.
            if (skipAnimationsForSide == SideFilter.BOTH || (skipAnimationsForSide != SideFilter.NONE && skipAnimationsForSide.color == pieceOnSquare(square, position).color)) {
                if (drawable != null) {
                    pieceView.pieceDrawable = drawable
                }
                pieceView.placeOnSquare(square)
            } else {
                pieceView.animateTo(
                    to = square,
                    animationType =
                        if (pieceView.wasDraggedToSquare == square) piecesView.dragLayer
                        else piecesView.standardAnimations.move,
                    drawable = drawable,
                )
            }
        }

        /**
         * Each branch starts the animations first and then rewrites the slot table, so later
         * lookups find the views under their new squares.
         */
        private fun animateMove(piecesView: PiecesView, oldPosition: GenericVariant<*>?, newPosition: GenericVariant<*>?, move: Move2, reverse: Boolean) {
            val pieceViews = piecesView.pieceViews
            when (move) {
                is BaseMove -> {
                    // normal moves
                    val (pieceView, fromSquare, toSquare) = findAnimatedPieces(reverse, piecesView, move, oldPosition, newPosition, move.from, move.to)
                    val piece = pieceOnSquare(toSquare, newPosition)
                    if (move is RawMovePromotion) {
                        // promotions
                        if (reverse) {
                            // When a promotion is undone, the view shows the new position's piece
                            // (the pawn) at once, before moving back.
                            pieceView.pieceDrawable = piecesView.piecesGraphics[piece]
                            applyPieceUpdate(pieceView, piecesView, newPosition, toSquare, null)
                        } else {
                            // On a forward promotion, the new piece's drawable is handed to
                            // animateTo together with the move.
                            applyPieceUpdate(pieceView, piecesView, newPosition, toSquare, piecesView.piecesGraphics[piece])
                        }
                    } else {
                        // A drawable is passed only when it differs from what the view already
                        // shows.
                        val drawableUpdate = if (pieceView.pieceDrawable == piecesView.piecesGraphics[piece]) null else piecesView.piecesGraphics[piece]
                        applyPieceUpdate(pieceView, piecesView, newPosition, toSquare, drawableUpdate)
                    }
                    pieceView.usage = "$piece @ $toSquare"

                    // The origin is cleared before the target is set, so a target slot is never
                    // wiped afterwards.
                    setPieceView(pieceViews, fromSquare, null)
                    setPieceView(pieceViews, toSquare, pieceView)
                }
                is CastlingMove -> {
                    // castlings
                    val castlingType = when (move) {
                        is RawMoveLongCastle -> CastlingType.QUEENSIDE
                        is RawMoveShortCastle -> CastlingType.KINGSIDE
                        else -> error("Stupid Kotlin keeps complaining about non-exhaustive when >_<")
                    }

                    // The final squares come from the castling type's files on the king's and
                    // rook's starting rank; when reverse is true, findAnimatedPieces swaps them so
                    // the pieces return.
                    val (kingView, kingFrom, kingTo) = findAnimatedPieces(reverse, piecesView, move, oldPosition, newPosition, move.kingFrom, SquareRegistry.getSquare(castlingType.kingFinalFile, move.kingFrom.rank))
                    val (rookView, rookFrom, rookTo) = findAnimatedPieces(reverse, piecesView, move, oldPosition, newPosition, move.rookFrom, SquareRegistry.getSquare(castlingType.rookFinalFile, move.rookFrom.rank))

                    applyPieceUpdate(kingView, piecesView, newPosition, kingTo, null)
                    applyPieceUpdate(rookView, piecesView, newPosition, rookTo, null)

                    // Both origins are cleared before either destination is set, so a destination
                    // that is also the other piece's origin keeps its newly placed view.
                    setPieceView(pieceViews, kingFrom, null)
                    setPieceView(pieceViews, rookFrom, null)

                    kingView.usage = "${pieceOnSquare(kingTo, newPosition)} @ $kingTo"
                    setPieceView(pieceViews, kingTo, kingView)
                    setPieceView(pieceViews, rookTo, rookView)

                    rookView.usage = "${pieceOnSquare(rookTo, newPosition)} @ $rookTo"
                }
                is UnsupportedMove -> throw UnsupportedOperationException("$move is not supported")
                else -> error("Stupid Kotlin keeps complaining about non-exhaustive when >_<")
            }
        }

        private fun findAnimatedPieces(
            reverse: Boolean,
            piecesView: PiecesView,
            move: Move2,
            oldPosition: GenericVariant<*>?,
            newPosition: GenericVariant<*>?,
            from: Square,
            to: Square,
        ): Triple<PieceView, Square, Square> {
            // Reversing swaps the endpoints, so the view is looked up on the square the move went
            // to.
            val reversed = when (reverse) {
                false -> Pair(from, to)
                true -> Pair(to, from)
            }
            val (fromSquare, toSquare) = reversed
            // A missing view throws, with both positions and the previous move in the message.
            val pieceView = getPieceView(piecesView.pieceViews, fromSquare)
                ?: error("I've tried to animate the move $move (reverse=$reverse) on transition from ${oldPosition?.variantName} to ${newPosition?.variantName} (previous move was ${oldPosition?.history?.lastOrNull()?.moveCopy} on position: ${oldPosition?.history?.lastOrNull()?.positionCopy?.variantName}) but found no PieceView on $fromSquare")
            return Triple(pieceView, fromSquare, toSquare)
        }

        private fun pieceOnSquare(square: Square, position: GenericVariant<*>?) : Piece {
            // Both non-null assertions throw if the position is null or the square is empty;
            // callers pass squares that hold the moved piece in the new position.
            val board = position!!.board
            return board.pieceAt(square)!!
        }

    }
}
