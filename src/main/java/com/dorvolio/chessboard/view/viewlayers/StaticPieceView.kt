/*
 * Draws the static pieces layer: first the owning layer's canvas layer, filtered through the
 * square animation checker, then an optional overlay painter on top.
 */
package com.dorvolio.chessboard.view.viewlayers

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.dorvolio.chessboard.view.painters.canvaslayers.CanvasLayer

public class StaticPieceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : CBMatchParentLayerView(context, attrs, defStyle) {
    /**
     * Must be set before the first draw, because onDraw passes it to drawLayer and reading it
     * unset throws.
     */
    internal lateinit var squareAnimationStateChecker:
            CanvasLayer.LayerFilter

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        layerParent.apply {
            canvas.drawFilter = drawStyle.drawFilter

            // Drawn first, so anything the overlay paints lands above the pieces.
            canvasLayer.drawLayer(
                canvas,
                isEditable,
                drawStyle.strokeWidth,
                highlight,
                boardState,
                squareAnimationStateChecker,
            )

            // Skipped when the layer has no overlay painter; unlike drawLayer, this call also
            // receives pieceScale.
            overlayPainter?.draw(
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
