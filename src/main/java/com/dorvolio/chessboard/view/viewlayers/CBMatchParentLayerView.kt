/*
 * Base for board layer views that take their size from the owning ViewLayer, which is held in a
 * lateinit property.
 */
package com.dorvolio.chessboard.view.viewlayers

import android.content.Context
import android.util.AttributeSet
import android.view.View

public abstract class CBMatchParentLayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle) {
    // Renamed getter so it does not clash with View.getParent()
    @get:JvmName("getParentLayer")
    lateinit var parent: ViewLayer

    /**
     * Reading this before parent is assigned throws, because parent is lateinit.
     */
    protected val layerParent: ViewLayer
        get() = parent

    /**
     * This is final so every subclass measures the same way: width comes from coordinatesOffset,
     * height from boardSize, and the incoming specs are ignored.
     */
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(layerParent.coordinatesOffset, layerParent.boardSize)
    }

}
