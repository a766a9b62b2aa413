package com.dorvolio.chessboard.view.viewlayers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Measuring this view takes its size from [parent], which the layer that owns it sets before the
 * first layout pass.
 */
public class DragSquareHighlight @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle) {

    // Renamed getter so it does not clash with View.getParent()
    @get:JvmName("getParentLayer")
    lateinit var parent: ViewLayer

    /**
     * A single fill paint is kept, so drawing creates no Paint per frame.
     */
    private val paint = Paint().apply {
        style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(parent.coordinatesOffset, parent.boardSize)
    }

}
