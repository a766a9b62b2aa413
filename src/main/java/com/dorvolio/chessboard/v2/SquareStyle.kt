/*
 * Describes how squares look: either two colors for dark and light squares, or one bitmap.
 */
package com.dorvolio.chessboard.v2

import android.graphics.Bitmap
import androidx.annotation.ColorInt

sealed class SquareStyle {
    data class DarkAndLightSquares(
        @ColorInt val darkSquareColor: Int,
        @ColorInt val lightSquareColor: Int,
    ) : SquareStyle()

    /**
     * A single bitmap in place of square colors.
     */
    data class Graphics(val bitmap: Bitmap) : SquareStyle()

}
