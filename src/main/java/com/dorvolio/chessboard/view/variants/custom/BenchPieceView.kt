/*
 * Draws the bench area of a custom-position board and the pieces on it, using the parent layer's
 * draw style, orientation, theme and canvas layer. The hand image is lazy because it reads
 * parent.landscape, and parent is a lateinit that is only set after the view is constructed. The
 * two pawn drawables are loaded when the view is created.
 */
package com.dorvolio.chessboard.view.variants.custom

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import b4.b_2
import com.dorvolio.entities.Color2
import com.cydario.R

class BenchPieceView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : CBMatchParentCustomPositionLayerView(context, attrs, defStyle) {
    private val handBitmap =
        lazy {
            context.getDrawable(if (parent.landscape) R.drawable.ic_cb_down else R.drawable.ic_cb_right)
                ?.let { b_2.a(it) }
        }
    private val whitePawnDrawable = context.getDrawable(R.drawable.ic_hand_pawn_white)
    private val blackPawnDrawable = context.getDrawable(R.drawable.ic_hand_pawn_black)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val style = parent.drawStyle
        canvas.drawFilter = style.drawFilter
        parent.canvasLayer.drawBench(canvas, style.strokeWidth, parent.landscape, parent.theme)

        // The return inside this inline lambda leaves onDraw without drawing pieces if any of the
        // three images is missing, which keeps the non-null assertions below from failing.
        listOf(handBitmap.value, whitePawnDrawable, blackPawnDrawable).onEach {
            if (it == null) {
                return
            }
        }

        parent.canvasLayer.drawBenchPieces(
            canvas,
            style.strokeWidth,
            parent.landscape,
            parent.playerColor == Color2.WHITE,
            handBitmap.value!!,
            whitePawnDrawable!!,
            blackPawnDrawable!!,
        )
    }
}
