/*
 * Board fill: either one bitmap scaled over the whole board, or a light and a dark square color.
 */
package com.cydario.chessboard.compose.render

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap

sealed interface BoardBackground {
    data class Image(val bitmap: ImageBitmap) : BoardBackground
    data class Colors(val lightSquare: Color, val darkSquare: Color) : BoardBackground
}
