/*
 * A view group that stacks the piece layers and takes its own size from the owning ViewLayer, like
 * the other layers. The animated and static piece views are lateinit, so setDragPosition, onLayout
 * and invalidate throw if they run before those views are assigned.
 */
package com.dorvolio.chessboard.view.viewlayers

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.vm.movesinput.MovesInputIdle

public class PieceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    // Renamed getter so it does not clash with View.getParent()
    @get:JvmName("getParentLayer")
    lateinit var parent: ViewLayer

    protected val layerParent: ViewLayer
        get() = parent

    fun setDuringPromo(fromSquare: Square) {
    }

    private lateinit var animatedPieces: AnimatedPiece
    private lateinit var staticPieces: StaticPieceView

    fun setDragPosition(piece: Piece?, dragData: MovesInputIdle, magnifyEnabled: () -> Boolean) {
        animatedPieces
    }

    /**
     * This one Rect is reused on every layout pass instead of a new one being allocated.
     */
    private val bounds = Rect()

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Stores the l, t, r, b values handed in by the parent, for example (0, 0, 800, 800).
        bounds.set(l, t, r, b)
        staticPieces
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured first with the specs unchanged; this view's own size then comes
        // from the layer, not from the specs.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(layerParent.coordinatesOffset, layerParent.boardSize)
    }

    override fun invalidate() {
        super.invalidate()

        staticPieces
    }
}
