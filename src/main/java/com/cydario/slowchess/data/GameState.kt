/*
 * Represents each phase of a slow chess game screen as an immutable state holding the game, the
 * metadata on display and the row of controls to render. The navigating states derive Back and
 * Forward from the displayed position in that metadata. Changing what is shown goes through
 * withDisplayedMetadata, which rebuilds the state by copy and so recomputes its controls.
 * EmptyLoadingState and ErrorState hold no game data, and their game and displayedMetadata getters
 * throw, so callers must check the state type before reading them.
 */
package com.cydario.slowchess.data

import com.cydario.api.model.SlowChessGameItem
import com.cydario.chessboard.controls.ControlItem
import com.cydario.gamereview.GameReviewRequest
import com.cydario.result.GameEndPopupData

internal sealed class GameState {

    abstract val game: SlowChessGameItem
    abstract val displayedMetadata: SlowChessGameMetadata
    /**
     * Every subclass fills this list once when it is constructed. Because it sits outside the data
     * class constructors, it takes no part in equals, hashCode or copy.
     */
    abstract val controls: List<ControlItem>

    /**
     * EmptyLoadingState and ErrorState carry no metadata, so they are returned unchanged. Calling copy on
     * them would require reading a property that throws.
     */
    fun withDisplayedMetadata(displayedMetadata: SlowChessGameMetadata): GameState = when (this) {
        EmptyLoadingState -> this
        is LoadingState -> copy(displayedMetadata = displayedMetadata)
        is PlayingState -> copy(displayedMetadata = displayedMetadata)
        is ConfirmingMoveState -> copy(displayedMetadata = displayedMetadata)
        is DialogState -> copy(displayedMetadata = displayedMetadata)
        is GameEndState -> copy(displayedMetadata = displayedMetadata)
        is ErrorState -> this
    }

    /**
     * As a data object this is a single shared instance, which is why withDisplayedMetadata
     * matches it by value rather than with is.
     */
    data object EmptyLoadingState : GameState() {

        override val game: SlowChessGameItem
            get() = throw IllegalStateException("No game in EmptyLoadingState")
        override val displayedMetadata: SlowChessGameMetadata
            get() = throw IllegalStateException("No metadata in EmptyLoadingState")
        override val controls: List<ControlItem> = emptyList()
    }

    /**
     * previousState is itself a GameState, so loading states can nest one inside another.
     */
    data class LoadingState(
        override val game: SlowChessGameItem,
        override val displayedMetadata: SlowChessGameMetadata,
        val actionToRepeat: SlowChessAction?,
        val previousState: GameState,
    ) : GameState() {
        /**
         * Back is enabled only when the shown index is above zero, so at index 0 it is disabled.
         * Forward stays enabled until the latest position is shown.
         */
        override val controls: List<ControlItem> = listOf(
            ControlItem.OptionsButton.INSTANCE,
            ControlItem.BackButton(
                displayedMetadata.state.displayedPositionIndex > 0
            ),
            ControlItem.ForwardButton(
                !displayedMetadata.state.isLatestPosition
            ),
        )
    }

    data class PlayingState(
        override val game: SlowChessGameItem,
        override val displayedMetadata: SlowChessGameMetadata,
    ) : GameState() {
        override val controls: List<ControlItem> = listOf(
            ControlItem.OptionsButton.INSTANCE,
            ControlItem.BackButton(
                displayedMetadata.state.displayedPositionIndex > 0
            ),
            ControlItem.ForwardButton(
                !displayedMetadata.state.isLatestPosition
            ),
        )
    }

    data class ConfirmingMoveState(
        override val game: SlowChessGameItem,
        override val displayedMetadata: SlowChessGameMetadata,
    ) : GameState() {
        /**
         * While a move waits for confirmation, only Cancel and Submit are offered, so options and
         * position navigation are unavailable.
         */
        override val controls: List<ControlItem> = listOf(
            ControlItem.CancelButton.INSTANCE,
            ControlItem.SubmitMoveButton.INSTANCE
        )
    }

    data class DialogState(
        override val game: SlowChessGameItem,
        override val displayedMetadata: SlowChessGameMetadata,
        val dialog: GameDialog
    ) : GameState() {
        override val controls: List<ControlItem> = listOf(
            ControlItem.OptionsButton.INSTANCE,
            ControlItem.BackButton(
                displayedMetadata.state.displayedPositionIndex > 0
            ),
            ControlItem.ForwardButton(
                !displayedMetadata.state.isLatestPosition
            ),
        )
    }

    data class GameEndState(
        override val game: SlowChessGameItem,
        override val displayedMetadata: SlowChessGameMetadata,
        val popupData: GameEndPopupData,
        val gameReviewRequest: GameReviewRequest,
        val popupOpened: Boolean,
        val withAnimations: Boolean,
        val showBanner: Boolean,
    ) : GameState() {
        /**
         * Uses the same navigation rule as the playing states, but the first button shows results
         * instead of options.
         */
        override val controls: List<ControlItem> = listOf(
            ControlItem.ShowResultsButton.INSTANCE,
            ControlItem.BackButton(
                displayedMetadata.state.displayedPositionIndex > 0
            ),
            ControlItem.ForwardButton(
                !displayedMetadata.state.isLatestPosition
            ),
        )
    }

    data class ErrorState(
        val isNetworkError: Boolean,
        val gameId: String
    ) : GameState() {
        /**
         * As with EmptyLoadingState, only gameId is available. Reading game or metadata always throws.
         */
        override val game: SlowChessGameItem
            get() = throw IllegalStateException("No game in ErrorState")
        override val displayedMetadata: SlowChessGameMetadata
            get() = throw IllegalStateException("No metadata in ErrorState")
        /**
         * Shows no controls while in error, the same as EmptyLoadingState.
         */
        override val controls: List<ControlItem> = emptyList()
    }

}
