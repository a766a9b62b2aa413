package com.cydario.gamereview.review.presentation

import com.cydario.gamereview.review.model.ReviewScreenState
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Sets the selected move index without checking it against the move list.
 */
internal suspend fun Syntax<ReviewScreenState, Nothing>.setMoveIndexLambda(it: Int) = reduce {
    state.copy(moveIndex = it)
}
