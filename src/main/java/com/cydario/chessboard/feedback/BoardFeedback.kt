/*
 * Base type for square feedback: colors and badge size come through the constructor, and every
 * concrete subtype must supply its own square.
 */
package com.cydario.chessboard.feedback

import androidx.compose.ui.graphics.Color
import com.dorvolio.chessboard.Square

sealed class BoardFeedback(
    open val color: Color,
    val backgroundColor: Color,
    val badgeIconSize: BadgeIconSize,
) {
    abstract val square: Square
}
