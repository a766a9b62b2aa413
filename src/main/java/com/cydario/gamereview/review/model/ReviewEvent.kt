/*
 * Defines a closed set of events: most are payload-free singletons, and three carry a load state,
 * a coach piece type or a move index, so a when over them can be exhaustive.
 */
package com.cydario.gamereview.review.model

import com.cydario.gamereview.review.LoadState
import com.cydario.utils.coach.PieceType

sealed interface ReviewEvent {
    data class OnReviewStateReceived(val state: LoadState) : ReviewEvent

    data class OnCoachChanged(val coach: PieceType) : ReviewEvent

    data object OnBestClicked : ReviewEvent

    data object OnNextClicked : ReviewEvent

    data object OnEndActionClicked : ReviewEvent

    data object OnPreviousMove : ReviewEvent

    data object OnNextMove : ReviewEvent

    /**
     * The index is passed through as given, with no range check here.
     */
    data class OnMoveSelected(val index: Int) : ReviewEvent

    data object OnBackPressed : ReviewEvent

    data object OnStartReviewClicked : ReviewEvent

    data object OnRetryClicked : ReviewEvent
}
