package app.spans

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import app.logging.SpanLogger
import kotlin.math.ceil
import kotlin.math.max

/**
 * Placeholder for inline content; it reserves space in the line and draws nothing itself.
 */
class PlaceholderSpan : ReplacementSpan() {
    /**
     * Flips to true on the first getSize call; until then the getters below log a warning.
     */
    private var laidOut = false

    /** The font metrics taken from the paint in the last [getSize] call. */
    lateinit var fontMetrics: Paint.FontMetricsInt
        private set

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // noop
    }

    private var _width = 0
    private var _ascent = 0

    /** Height the placeholder reserves above the baseline. */
    val ascent: Int get() {
        if (!laidOut) SpanLogger.warn("PlaceholderSpan is not laid out yet.")
        return _ascent
    }

    /** Width of the placeholder. */
    val width: Int get() {
        if (!laidOut) SpanLogger.warn("PlaceholderSpan is not laid out yet.")
        return _width
    }

    @SuppressLint("DocumentExceptions")
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        laidOut = true

        paint.textSize
        fontMetrics = paint.fontMetricsInt

        // Descent at or above ascent means a zero or negative line height. This is only logged and
        // layout continues.
        if (fontMetrics.descent <= fontMetrics.ascent)
            SpanLogger.error("Invalid fontMetrics: line height can not be negative.")

        // Both are set to 0 here, so the span currently reserves no width or height.
        this._width = ceil(0f).toInt()
        this._ascent = ceil(0f).toInt()

        fm?.let {
            it.ascent = this.fontMetrics.ascent
            it.descent = this.fontMetrics.descent
            it.leading = this.fontMetrics.leading

            // if the placeholder is taller than the text, grow the line height
            if (it.ascent > -this.ascent) {
                it.ascent = -this.ascent
            }
            // Keep top and bottom at least as far out as the adjusted ascent and descent.
            it.top = kotlin.math.min(fontMetrics.top, it.ascent)
            it.bottom = max(fontMetrics.bottom, it.descent)
        }

        // laidOut is already true, so this read does not warn.
        return this.width
    }
}
