package com.cydario.gamereview.review.presentation.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cydario.gamereview.review.model.ReviewScreenState

internal class EvaluationBarContent(

    private val evaluation: ReviewScreenState.ReviewState?,

    private val width: Float,

) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // When evaluation is null, nothing is drawn. Otherwise the fourth argument is always
        // the plain Modifier.
        evaluation?.let {
            GameReviewSummary(
                it.summary,
                it.data.player,
                it.data.opponent,
                Modifier,
                width,
            )
        }
    }
}
