/*
 * Draws the board layer, which is sized by its base class. On each draw it reads the shared
 * drawing state from the owning layer and hands it to that layer's painter.
 */
package com.dorvolio.chessboard.view.viewlayers

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.dorvolio.chessboard.view.painters.BaseCompositePainter

public class BoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : CBMatchParentLayerView(context, attrs, defStyle) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // painter must be a BaseCompositePainter, or the cast throws ClassCastException while
        // drawing.
        layerParent.apply {
            // The filter is set on the canvas before painting so that it applies to everything the
            // painter draws.
            canvas.drawFilter = drawStyle.drawFilter

            (painter as BaseCompositePainter).draw(
                canvas,
                isEditable,
                pieceScale,
                drawStyle.strokeWidth,
                highlight,
                boardState,
            )
        }
    }
}
