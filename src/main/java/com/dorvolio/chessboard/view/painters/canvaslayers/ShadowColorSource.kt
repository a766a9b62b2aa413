package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Paint
import android.graphics.drawable.Drawable

/**
 * Represents a source for shadow color.
 */
abstract class ShadowColorSource {
    /**
     * Returns the current shadow color.
     */
    abstract fun getShadowColor(): Int

    /**
     * Static shadow color.
     */
    data class Static(private val drawable: Drawable, private val shadowColor: Int) : ShadowColorSource() {
        init {
            // Builds a fill paint in the shadow color; the paint is not kept
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = getShadowColor()
            }
        }

        /**
         * Returns the color given at construction; the drawable plays no part here but still takes
         * part in data-class equality.
         */
        override fun getShadowColor(): Int = shadowColor
    }
}
