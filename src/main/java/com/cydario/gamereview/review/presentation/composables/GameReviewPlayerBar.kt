/*
 * Shows the players row while a review is open with its summary hidden, and otherwise a blank box
 * of height spacing. The row's measured width, compared with the window width, decides whether the
 * players get horizontal padding.
 */
package com.cydario.gamereview.review.presentation.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydario.gamereview.review.model.ReviewScreenState
import com.cydario.gamereview.review.model.ReviewScreenState.ReviewState
import com.cydario.gamereview.review.model.ReviewScreenState.SummaryDisplay
import com.cydario.utils_ui.compose.theme.playersHorizontalPadding

@Composable
fun ColumnScope.GameReviewPlayerBar(
    review: ReviewScreenState,
    density: Density,
    spacing: Dp,
) {
    if (review is ReviewState && review.summaryDisplay == SummaryDisplay.Hidden) {
        val screenWidth = LocalWindowInfo.current.containerSize.width
        val playerRowSpacing = playersHorizontalPadding * 2
        val requiredWidthPx = with(density) {
            playerRowSpacing.toPx()
        }
        // Starts at 0 until onSizeChanged reports the box width after layout; that write
        // recomposes and rechecks isSmall.
        val bottomRowWidth = remember { mutableIntStateOf(0) }

        // horizontal padding only when the row leaves little free space on screen
        val isSmall = screenWidth - bottomRowWidth.intValue <= requiredWidthPx
        // The box fills the width whatever padding its child gets, so toggling the padding does
        // not change the measured width and the check settles. For example, a 1080 px window, a
        // 1080 px box and 84 px of padding give 0 ≤ 84, so padding is applied.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged { bottomRowWidth.intValue = it.width },
        ) {
            GameReviewPlayers(
                review.userColor,
                review.players.white,
                review.players.black,
                review.game.result,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = if (isSmall) playersHorizontalPadding else 0.dp),
            )
        }
    } else {
        Box(modifier = Modifier.fillMaxWidth().height(spacing))
    }
}
