/*
 * Raises text as a superscript by setting the baseline shift to half the paint's ascent, in both
 * measuring and drawing, so layout and rendering agree.
 */
package com.cydario.utils_ui

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import kotlin.math.roundToInt

class SuperscriptSpan : MetricAffectingSpan() {
    private val shiftFactor = 0.5

    override fun updateDrawState(paint: TextPaint) {
        // Ascent is negative, so -28 gives -14, which moves the text up; this replaces any earlier
        // shift rather than adding to it.
        paint.baselineShift = (paint.ascent() * shiftFactor).roundToInt()
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.baselineShift = (paint.ascent() * shiftFactor).roundToInt()
    }
}
