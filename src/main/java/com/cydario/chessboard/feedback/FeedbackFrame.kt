package com.cydario.chessboard.feedback

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color

/**
 * The stages a square's feedback animates through, in order; the overlay animates between their
 * ordinals.
 */
enum class FeedbackState {
    START,
    FULL_SQUARE,
    BADGE,
}

/**
 * One keyframe of a square's feedback, in 75-unit square coordinates (the Kotlin form of
 * FullSquareFrameData).
 */
data class FeedbackFrame(
    val squareAlpha: Float,
    val iconAlpha: Float,
    val iconSize: Size,
    val iconOffset: Offset,
    val badgeAlpha: Float,
    val badgeColor: Color,
    val labelAlpha: Float,
    val badgeCenter: Offset,
    val showLabel: Boolean,
)
