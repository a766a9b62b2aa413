package com.cydario.gamereview.review.presentation.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.cydario.gamereview.review.model.ReviewScreenState

private class EvaluationBarContent(

    private val evaluation: ReviewScreenState.ReviewState?,

    private val width: Float,

) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // When evaluation is null, nothing is drawn. Otherwise the fourth argument is always
        // passed as null.
        evaluation?.let {
            GameReviewSummary(
                it.summary,
                it.data.whiteMoves,
                it.data.blackMoves,
                null,
                width,
            )
        }
    }
}
