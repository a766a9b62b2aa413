/*
 * Moves the review to a new move index: it applies indexMapper, clamps the result, reduces through
 * ReviewMoveStateUpdater, and posts a coach emote when the index changed and an emotion exists.
 */
package com.cydario.gamereview.review.presentation

import com.cydario.gamereview.review.model.GameReviewAction
import com.cydario.gamereview.review.model.ReviewScreenState
import org.orbitmvi.orbit.syntax.Syntax

private suspend fun Syntax<ReviewScreenState, GameReviewAction>.onMoveIndexChanged(
    viewModel: GameReviewViewModel,
    indexMapper: (Int) -> Int
) {
    val loadedState = state as? ReviewScreenState.ReviewState ?: return
    // With 10 moves, lastIndex is 9, so 12 clamps to 9 and -1 to 0; an empty move list makes
    // coerceIn throw.
    val nextIndex = indexMapper(loadedState.currentMoveIndex)
        .coerceIn(0, loadedState.review.moves.lastIndex)
    reduce(ReviewMoveStateUpdater(loadedState, nextIndex))
    // The reduce runs every time, but the emote only fires when the index actually changed, so a
    // clamped step at either end posts nothing.
    if (nextIndex != loadedState.currentMoveIndex) {
        val avatarEmotion = with(viewModel) { loadedState.getAvatarEmotion(nextIndex) }
        if (avatarEmotion != null) {
            postSideEffect(
                GameReviewAction.TriggerCoachEmote(
                    emote = avatarEmotion
                )
            )
        }
    }
}
