/*
 * Draws a chessboard as a stack of child layers (background, coordinates, square highlights,
 * possible-move highlights and pieces) laid over one square board rectangle inside the padding.
 * onMeasure forces the view square, onSizeChanged derives boardRect from the final size, and
 * onLayout places each layer at that rectangle, so squareSize, squareX and squareY only mean
 * something after a size pass. Touches are shifted into board coordinates and handed to a
 * TouchMoveTracker, while the DragListener callbacks forward drag progress to the pieces layer.
 * Setters and observable properties push flipping, theme and board state down into the layers.
 */
package com.dorvolio.chessboard.v2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.shadow.view.ViewObservableProperty
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.view.viewlayers.StandardAnimations
import kotlin.math.min

class ChessBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr, 0),
    ChessBoardViewContext,
    DragListener {

    /**
     * Children are not clipped to their own bounds or to the padding, so a layer may draw past its
     * rectangle and into the padding.
     */
    init {
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Layers are added in declaration order, which is also their drawing order: the background is
     * lowest and the pieces layer, added last, draws on top. addLayer relies on these indexes.
     */
    private val backgroundView: ChessBoardBackgroundView = ChessBoardBackgroundView(context, this)
        .also { addView(it) }

    private val coordinatesView: ChessBoardCoordinatesView = ChessBoardCoordinatesView(context, this)
        .also { addView(it) }

    private val squareHighlightsView = SquareHighlightsView(context, this)
        .also { addView(it) }

    private val possibleMovesHighlightsView = PossibleMovesHighlightsView(context, this)
        .also { addView(it) }

    private val piecesView = PiecesView(context, this)
        .also { addView(it) }

    /**
     * The change callback forwards the flipped state to the layers that track it, then redraws the
     * coordinates and every child matching HIGHLIGHT_VIEW_FILTER.
     */
    var isBoardFlipped: Boolean by ViewObservableProperty(false) { _, isBoardFlipped ->
        squareHighlightsView.isBoardFlipped = isBoardFlipped
        possibleMovesHighlightsView.isBoardFlipped = isBoardFlipped
        piecesView.boardFlipped = isBoardFlipped
        coordinatesView.invalidate()
        children.filter(HIGHLIGHT_VIEW_FILTER).forEach {
            it.invalidate()
        }
    }

    /**
     * The initial theme is read from the context. On change, each layer gets its part of the theme
     * (piece graphics, coordinate styling, highlight palette and colours), and the background and
     * filtered children are redrawn.
     */
    var theme: ChessBoardTheme by ViewObservableProperty(ChessBoardTheme.ThemeFactory.fromContext(context)) { _, theme ->
        piecesView.piecesGraphics = theme.piecesGraphics
        backgroundView.invalidate()
        coordinatesView.applyTheme(theme)
        squareHighlightsView.palette = ThemeColorMapper(theme)
        possibleMovesHighlightsView.setHighlightColor(theme.possibleMoveHighlightColor)
        piecesView.setDragHighlightColor(theme.dragHighlightColor)
        children.filter(HIGHLIGHT_VIEW_FILTER)
            .forEach { it.invalidate() }
    }

    /**
     * One eighth of the board width. It stays 0 until onSizeChanged has set boardRect; a 780 px
     * board gives 97.5.
     */
    override val squareSize: Float
        get() = boardRect.width().toFloat() / 8

    /**
     * Board area inside the padding, in this view's coordinates. Only onSizeChanged writes it.
     */
    private val boardRect: Rect = Rect()
    /**
     * Scratch rectangle reused in onLayout so no Rect is allocated per child on each pass.
     */
    private val reusableRect: Rect = Rect()

    private val gestureHandler: TouchMoveTracker = TouchMoveTracker(context)

    private data class CustomAnimationLayoutInfo(
        val location: Square,
        val layout: ChessBoardContextAware.ChessBoardViewLayout,
    )

    /**
     * Views tied to a square and a size. onLayout places only these children at their square, and
     * onMeasure measures only these children.
     */
    private val animationLayouts = mutableMapOf<View, CustomAnimationLayoutInfo>()

    override val isFlipped: Boolean
        get() = isBoardFlipped

    override fun getSquareLeft(square: Square): Float = squareX(square)

    override fun getSquareTop(square: Square): Float = squareY(square)

    /**
     * Offset from the board's left edge, not from the view's. Callers add boardRect.left, as
     * onLayout does.
     */
    fun squareX(square: Square): Float {
        return square.fileDistance(isBoardFlipped) * squareSize
    }

    fun squareY(square: Square): Float {
        return square.rankDistance(isBoardFlipped) * squareSize
    }

    override fun onDragStart(startSquare: Square, square: Square?, x: Float, y: Float) {
        piecesView.startDrag(startSquare, square, x = x, y = y)
    }

    /**
     * The piece is shown at the square before the drag state there is cancelled.
     */
    override fun onDragEnd(pawnSquare: Square) {
        piecesView.showPieceAt(pawnSquare)
        piecesView.cancelDrag(pawnSquare)
    }

    override fun onPieceSwap(fromSquare: Square, toSquare: Square) {
        piecesView.endDrag(fromSquare, toSquare)
    }

    override fun onDragCancel(fromSquare: Square) {
        piecesView.cancelDrag(fromSquare)
    }

    override fun onDragMove(startSquare: Square, square: Square?, x: Float, y: Float) {
        piecesView.updateDrag(startSquare, square, x = x, y = y)
    }

    fun setPossibleMoveHighlights(highlights: Set<PossibleMoveHighlight>) {
        possibleMovesHighlightsView.possibleMovesHighlights = highlights
    }

    fun setSquareHighlights(highlights: List<SquareHighlight>) {
        squareHighlightsView.squareHighlights = highlights
    }

    private var boardSizeListener: BoardObserver? = null

    fun setBoardSizeListener(listener: BoardObserver?) {
        boardSizeListener = listener
    }

    fun setStandardAnimations(animations: StandardAnimations) {
        piecesView.standardAnimations = animations
    }

    fun setDragSettings(dragSettings: DragSettings) {
        piecesView.dragSettings = dragSettings
    }

    fun setChessBoardGestureListener(chessBoardGestureListener: AnimationListener?) {
        gestureHandler.setListener(chessBoardGestureListener)
    }

    /**
     * Only visibility changes. The highlight set stays on the layer, so turning it back on shows
     * the last set again.
     */
    fun setShowLegalMoves(showLegalMoves: Boolean) {
        possibleMovesHighlightsView.visibility = if (showLegalMoves) VISIBLE else GONE
    }

    fun setShowCoordinates(showCoordinates: Boolean) {
        coordinatesView.visibility = if (showCoordinates) VISIBLE else GONE
    }

    fun setPosition(chessPosition: GenericVariant<*>?) {
        piecesView.position = chessPosition
    }

    /**
     * The layer must implement ChessBoardContextAware, or the cast throws. It receives this view
     * as its context before it is added.
     */
    fun addLayer(layerView: View, over: GameOutcome) {
        (layerView as ChessBoardContextAware).setChessBoardViewContext(this)
        // The new layer is inserted directly above the chosen built-in layer
        val layer = when (over) {
            GameOutcome.Checkmate.INSTANCE -> backgroundView
            GameOutcome.Stalemate.INSTANCE -> coordinatesView
            GameOutcome.InsufficientMaterial.INSTANCE -> squareHighlightsView
            GameOutcome.Draw.INSTANCE -> possibleMovesHighlightsView
            GameOutcome.Timeout.INSTANCE -> piecesView
            else -> null
        }
        // Any value other than the five listed gives a null layer, whose index is -1, so check
        // throws IllegalStateException.
        val index = indexOfChild(layer)
        check(index != -1) { "Could not determine an index of chessboard layer $over" }
        addView(layerView, index + 1)
    }

    /**
     * boardRect is already current here, because a size change reaches onSizeChanged before
     * onLayout in the same layout pass.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val boardRect = boardRect

        backgroundView.layoutAt(boardRect)
        coordinatesView.layoutAt(boardRect)
        squareHighlightsView.layoutAt(boardRect)
        possibleMovesHighlightsView.layoutAt(boardRect)
        piecesView.layoutAt(boardRect)
        // Children matching the filter also get the full board rectangle.
        children.filter(HIGHLIGHT_VIEW_FILTER)
            .forEach { it.layoutAt(boardRect) }

        // Animation layers sit at their square. With boardRect.left 20, squareX 100 and width 100,
        // left is 120 and right is 220.
        children
            .forEach { child ->
                animationLayouts[child]?.let { info ->
                    reusableRect.set(
                        (boardRect.left + squareX(info.location)).toInt(),
                        (boardRect.top + squareY(info.location)).toInt(),
                        (boardRect.left + squareX(info.location) + info.layout.width).toInt(),
                        (boardRect.top + squareY(info.location) + info.layout.height).toInt(),
                    )
                    child.layoutAt(reusableRect)
                }
            }
    }

    private fun View.layoutAt(rect: Rect) {
        layout(
            rect.left,
            rect.top,
            rect.right,
            rect.bottom,
        )
    }

    /**
     * An UNSPECIFIED axis has no usable size, so it becomes null and the other axis decides. If
     * both axes are UNSPECIFIED, the else branch throws IllegalStateException.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth: Int? = when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.UNSPECIFIED -> null
            else -> MeasureSpec.getSize(widthMeasureSpec)
        }
        val measuredHeight: Int? = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.UNSPECIFIED -> null
            else -> MeasureSpec.getSize(heightMeasureSpec)
        }

        // The board is square: its side follows the constrained dimension(s)
        val boardSideSize = when {
            // Example: width EXACTLY 1000, height AT_MOST 800 and padding 10 on each side give
            // min(980, 780) = 780.
            measuredWidth != null && measuredHeight != null -> min(
                measuredWidth - paddingLeft - paddingRight,
                measuredHeight - paddingTop - paddingBottom,
            )
            measuredWidth != null -> measuredWidth - paddingLeft - paddingRight
            measuredHeight != null -> measuredHeight - paddingTop - paddingBottom
            else -> error(
                "Chessboard has to be constrained either vertically or horizontally",
            )
        }

        // Both specs are EXACTLY the board side plus padding, so leftover AT_MOST space goes
        // unused. In the example both become 800.
        val widthSpec = MeasureSpec.makeMeasureSpec(
            boardSideSize + paddingLeft + paddingRight,
            MeasureSpec.EXACTLY,
        )
        val heightSpec = MeasureSpec.makeMeasureSpec(
            boardSideSize + paddingTop + paddingBottom,
            MeasureSpec.EXACTLY,
        )
        // super.onMeasure only records these exact sizes for this view. The built-in layers are
        // not measured here; onLayout places them directly.
        super.onMeasure(widthSpec, heightSpec)
        animationLayouts.keys.forEach { child ->
            measureChild(child, widthSpec, heightSpec)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The board is the largest square that fits inside the padding. Example: w 1000, h 800 and
        // padding 10 give 780. Left-to-right the rect is (10, 10, 790, 790); right-to-left it hugs
        // the right padding at (210, 10, 990, 790).
        val boardSizePx = min(w - paddingLeft - paddingRight, h - paddingTop - paddingBottom)
        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            boardRect.set(
                w - paddingRight - boardSizePx, paddingTop, w - paddingRight, paddingTop + boardSizePx,
            )
        } else {
            boardRect.set(
                paddingLeft, paddingTop, paddingLeft + boardSizePx, paddingTop + boardSizePx,
            )
        }
        // The listener receives the full view width and the board side, not the height.
        boardSizeListener?.onBoardSizeChanged(w, boardSizePx)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled board falls back to the default View handling and starts no gesture.
        if (isEnabled) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Stops ancestors such as scrolling containers from intercepting the rest of
                    // the gesture, so they cannot take over a drag. It is released again on up or
                    // cancel.
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Coordinates are shifted so that (0, 0) is the board's top-left corner. The tracker's
            // result becomes this method's return value, which decides whether later events of the
            // gesture arrive.
            return gestureHandler.onTouchEvent(
                x = event.x - boardRect.left,
                y = event.y - boardRect.top,
                squareSize = squareSize,
                action = event.action,
                isFlipped = isBoardFlipped,
            )
        } else {
            return super.onTouchEvent(event)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    companion object {

        /**
         * Matches any ChessBoardContextAware child, that is the layers added via addLayer.
         */
        private val HIGHLIGHT_VIEW_FILTER = HighlightViewFilter
    }
}
