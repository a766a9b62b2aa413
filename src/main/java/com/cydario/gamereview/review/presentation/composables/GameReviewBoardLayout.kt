/*
 * Shows the move navigation strip under the board while a review is open with its summary hidden,
 * and otherwise an empty box of the same height, so the space stays reserved.
 */
package com.cydario.gamereview.review.presentation.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cydario.chessboard.theme.ChessboardThemeSource
import com.cydario.gamereview.review.model.ReviewScreenState
import com.cydario.gamereview.review.model.ReviewScreenState.ReviewState
import com.cydario.gamereview.review.model.ReviewScreenState.SummaryDisplay

@Composable
fun ColumnScope.GameReviewBoardLayout(
    review: ReviewScreenState,
    layoutSizes: BoardLayoutSpec,
    boardTheme: ChessboardThemeSource,
    onAction: (GameReviewUIAction) -> Unit,
) {
    if (review is ReviewState && review.summaryDisplay == SummaryDisplay.Hidden) {
        // Clicks are wrapped into GameReviewUIAction values and passed to the single onAction
        // callback; the strip gets layoutSizes.spacing as its height.
        MoveNavigation(
            piecesTheme = boardTheme.piecesTheme,
            moves = review.movesWithClassifications,
            currentMoveIndex = review.currentMoveIndex,
            modifier = Modifier.height(layoutSizes.spacing),
            layoutSizeSpec = layoutSizes,
            onFirstMoveClick = { onAction(GameReviewUIAction.OnFirstMoveClick) },
            onLastMoveClick = { onAction(GameReviewUIAction.OnLastMoveClick) },
            onMoveClick = { onAction(GameReviewUIAction.OnMoveClick(it)) },
        )
    } else {
        // Placeholder with the navigation strip's height, which keeps what follows in the column
        // at the same position.
        Box(modifier = Modifier.fillMaxWidth().height(layoutSizes.spacing))
    }
}
