package com.cydario.slowchess.data

import com.cydario.api.model.SlowChessGameItem
import com.cydario.chessboard.controls.ControlItem
import com.cydario.gamereview.GameReviewRequest
import com.cydario.result.GameEndPopupData

internal sealed class GameState {

    abstract val game: SlowChessGameItem
    abstract val displayedMetadata: SlowChessGameMetadata
    abstract val controls: List<ControlItem>

    /**
     * EmptyLoading and Error carry no metadata, so they are returned unchanged. Calling copy on
     * them would require reading a property that throws.
     */
    fun withDisplayedMetadata(displayedMetadata: SlowChessGameMetadata): GameState = when (this) {
        EmptyLoading -> this
        is Loading -> copy(displayedMetadata = displayedMetadata)
        is Playing -> copy(displayedMetadata = displayedMetadata)
        is ConfirmingMove -> copy(displayedMetadata = displayedMetadata)
        is Popup -> copy(displayedMetadata = displayedMetadata)
        is GameEnd -> copy(displayedMetadata = displayedMetadata)
        is Error -> this
    }

    data object EmptyLoading : GameState() {

        /**
         * Reading game or displayedMetadata here always throws, so callers must check the state
         * type first.
         */
        override val game: SlowChessGameItem
            get() = throw IllegalStateException("No game in EmptyLoading state")
        override val displayedMetadata: SlowChessGameMetadata
            get() = throw IllegalStateException("No metadata in EmptyLoading state")
        override val controls: List<ControlItem> = emptyList()
    }

    data class Loading(
        override val game: SlowChessGameItem,
        override val displayedMetadata: SlowChessGameMetadata,
        val actionToRepeat: SlowChessAction?,
        val previousState: GameState,
    ) : GameState() {
        /**
         * Controls are built once, when the object is constructed, from displayedMetadata. The
         * copy in withDisplayedMetadata constructs a new object, so the buttons are rebuilt for
         * the new position. For example, at currentMoveIndex 0 the back button is disabled, and on
         * the last move the forward button is disabled.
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

    data class Playing(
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

    data class ConfirmingMove(
        override val game: SlowChessGameItem,
        override val displayedMetadata: SlowChessGameMetadata,
    ) : GameState() {
        /**
         * While a move awaits confirmation, only cancel and submit are offered, with no move
         * navigation.
         */
        override val controls: List<ControlItem> = listOf(
            ControlItem.CancelButton.INSTANCE,
            ControlItem.SubmitMoveButton.INSTANCE
        )
    }

    data class Popup(
        override val game: SlowChessGameItem,
        override val displayedMetadata: SlowChessGameMetadata,
        val popupMetadata: GameDialog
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

    data class GameEnd(
        override val game: SlowChessGameItem,
        override val displayedMetadata: SlowChessGameMetadata,
        val popupData: GameEndPopupData,
        val gameReviewRequest: GameReviewRequest,
        val popupOpened: Boolean,
        val withAnimations: Boolean,
        val challengeSent: Boolean,
    ) : GameState() {
        /**
         * The options button is replaced by a results button once the game has ended.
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

    data class Error(
        val networkError: Boolean,
        val gameId: String
    ) : GameState() {
        /**
         * As with EmptyLoading, only gameId is available. Reading game or metadata always throws.
         */
        override val game: SlowChessGameItem
            get() = throw IllegalStateException("No game in Error state")
        override val displayedMetadata: SlowChessGameMetadata
            get() = throw IllegalStateException("No metadata in Error state")
        override val controls: List<ControlItem> = emptyList()
    }

}
