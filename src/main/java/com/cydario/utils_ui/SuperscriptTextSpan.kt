package com.cydario.utils_ui

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Raises the text it covers so that its top lines up with the top of the larger text before it,
 * as in a price whose cents are set small and high.
 */
class SuperscriptTextSpan : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint) = raise(textPaint)

    override fun updateMeasureState(textPaint: TextPaint) = raise(textPaint)

    private fun raise(textPaint: TextPaint) {
        // ascent is negative, so half of it moves the baseline up by half the text's height.
        textPaint.baselineShift += (textPaint.ascent() / 2).toInt()
    }
}
