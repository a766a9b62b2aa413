package com.cydario.chessboard.feedback

import com.dorvolio.chessboard.Square

/**
 * Base for feedback on one square; each subclass supplies the square.
 */
abstract class BoardFeedback(
    val delay: Long,
    val duration: Long,
    val badgeIconSize: BadgeIconSize,
) {
    abstract val square: Square
}
