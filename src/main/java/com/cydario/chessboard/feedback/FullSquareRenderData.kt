package com.cydario.chessboard.feedback

import com.dorvolio.chessboard.Square
import s1.c1_2
import w1.d_2

/**
 * Drawing state for one square's feedback; progress is carried alongside the fromFrame and toFrame
 * snapshots.
 */
data class FullSquareRenderData(
    val square: Square,
    val bgColor: c1_2,
    val icon: d_2,
    val iconColor: c1_2,
    val badgeText: String,
    val badgeTextColor: c1_2,
    val keyFrame: KeyFrame,
    val fromFrame: FullSquareFrameData,
    val toFrame: FullSquareFrameData,
    val progress: Float,
)
