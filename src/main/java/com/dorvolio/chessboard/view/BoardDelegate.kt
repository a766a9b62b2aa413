/*
 * Converts a view's pixel size into a per-square scale for an 8x8 board and supplies an
 * anti-aliasing draw filter. updateSize must run before strokeWidth is read, and strokeWidth then
 * returns that scale.
 */
package com.dorvolio.chessboard.view

import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import kotlin.math.min

class BoardDelegate(
    private val useMinSide: Boolean,
) : BoardDrawStyle {

    private var width: Float = 0.0f
    private var height: Float = 0.0f
    private var scale: Float = 0.0f

    override val strokeWidth: Float
        get() = scale

    /**
     * A zero dimension keeps the previously stored value. With useMinSide true the scale comes
     * from width alone, otherwise from the smaller side, so 800x600 with false gives 600 / 8 = 75.
     */
    fun updateSize(width: Int, height: Int) {
        this.width = if (width == 0) this.width else width.toFloat()
        this.height = if (height == 0) this.height else height.toFloat()
        val minSide = if (useMinSide) {
            this.width
        } else {
            min(this.width, this.height)
        }
        scale = minSide / 8f
    }

    override val drawFilter: PaintFlagsDrawFilter by lazy(DrawFilterFactory)

    private object DrawFilterFactory: () -> PaintFlagsDrawFilter {
        override fun invoke(): PaintFlagsDrawFilter = PaintFlagsDrawFilter(
            0,
            Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
        )
    }

}
