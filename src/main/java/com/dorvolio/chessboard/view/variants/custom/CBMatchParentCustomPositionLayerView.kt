package com.dorvolio.chessboard.view.variants.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A layer view that takes the resolved size of its [CustomViewLayer] parent.
 */
abstract class CBMatchParentCustomPositionLayerView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle) {
    // This must be assigned before the first measure. onMeasure reads it, and an unset lateinit
    // throws.
    lateinit var parent: CustomViewLayer

    // This is final so every layer takes the parent's resolved size and ignores the measure specs.
    final override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        setMeasuredDimension(parent.resolvedWidth, parent.resolvedHeight)
    }
}
