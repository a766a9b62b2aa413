/*
 * Groups what drawing one square's feedback needs: its background, tinted icon, badge text and
 * color, and the current key frame, plus a from frame, a to frame and a progress value between
 * them.
 */
package com.cydario.chessboard.feedback

import com.dorvolio.chessboard.Square
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

data class FullSquareRenderData(
    val square: Square,
    val bgColor: Color,
    val icon: Painter,
    val iconColor: Color,
    val badgeText: String,
    val badgeTextColor: Color,
    val keyFrame: FeedbackState,
    val fromFrame: FeedbackFrame,
    val toFrame: FeedbackFrame,
    val progress: Float,
)
