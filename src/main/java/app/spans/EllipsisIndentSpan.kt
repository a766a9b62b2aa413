/*
 * Reserves no margin width. When the layout's last line is ellipsized, it translates the canvas
 * right by the sum of lineStartOffset and ellipsisWidth, which shifts whatever is drawn on that
 * canvas afterwards.
 */
package app.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

/**
 * Shifts the last line by its ellipsis padding when that line is ellipsized.
 */
class EllipsisIndentSpan : LeadingMarginSpan {
    override fun getLeadingMargin(first: Boolean): Int = 0

    override fun drawLeadingMargin(canvas: Canvas?, paint: Paint?, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence?, start: Int, end: Int, first: Boolean, layout: Layout?) {
        if (paint == null || layout == null) return

        // Finds which layout line this margin call belongs to from its start offset. Only the
        // final line can be shifted.
        val line = layout.getLineForOffset(start)
        if (line != layout.lineCount - 1) return // not last line
        if (layout.getEllipsisCount(line) <= 0) return

        val start2: Float = lineStartOffset(layout, line, paint)
        val endOfLine =  start2 + ellipsisWidth(layout, line, paint)
        val right = endOfLine
        if (right == 0f) return

        val shiftRight = right
        canvas!!.translate(shiftRight, 0f)
    }
}
