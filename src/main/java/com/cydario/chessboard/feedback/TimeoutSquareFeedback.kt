/*
 * Feedback for a square on timeout: a clock icon, the timeout text label and the accent color,
 * handed to BadgeFeedback.
 */
package com.cydario.chessboard.feedback

import androidx.compose.ui.graphics.Color
import com.dorvolio.chessboard.Square
import com.cydario.R
import com.cydario.utils_ui.StringResource
import com.cydario.utils_ui.compose.theme.accent

internal data class TimeoutSquareFeedback(
    override val square: Square,
) : BadgeFeedback(
    badgeIcon = R.drawable.ic_clock,
    badgeText = StringResource.ofId(R.string.timeout),
    color = Color.accent
)
