/*
 * Runs a game for two players sharing one device, turning UI events into state changes and side
 * effects. Events passed to dispatch go to a StateStore, which runs them through the injected
 * reducer, starting from a Playing state built from the app's flip-after-move setting. The
 * resulting state is exposed through the state flow. Effects emitted by the store are collected in
 * init and carried out here: going back, playing the game-end sound, tracking analytics, or
 * feeding a delayed OnFlip event back into the store. GameMetadata is carried by every state
 * variant.
 */
package com.cydario.passandplay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.resultCheckers
import com.dorvolio.chessboard.variants.standard.resultProperties
import com.dorvolio.chessboard.variants.standard.startPosition
import com.dorvolio.entities.Color2
import com.cydario.analytics.event.AnalyticsEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.chessboard.captures.CapturedPieces
import com.cydario.chessboard.controls.ControlItem
import com.cydario.chessboard.feedback.OverboardFeedbackList
import com.cydario.chessboard.history.HistoryMetadata
import com.cydario.navigation.AppRouter
import com.cydario.result.GameEndPopupData
import com.cydario.statics.AppData
import com.cydario.utils.StateStore
import com.cydario.utils.interfaces.SoundPlayer
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PassAndPlayViewModel(
    stateReducer: PassAndPlayReducer,
    private val appRouter: AppRouter,
    private val amplitudeTracker: AmplitudeTracker,
    private val soundPlayer: SoundPlayer,
    appData: AppData,
) : ViewModel() {
    /**
     * The store is bound to viewModelScope, so its processing stops when the view model is
     * cleared.
     */
    private val store = StateStore(
        logTag = "PassAndPlayViewModel",
        scope = viewModelScope,
        initialState = State.Playing(
            gameMetadata = GameMetadata(appData.isFlipBoardAfterMove)
        ),
        reducer = stateReducer::reduce,
    )

    init {
        // Each emission is a batch of effects; flattenConcat handles the batches one after
        // another, so the effects run in the order they were emitted.
        store.actions
            .map { it.asFlow() }
            .flattenConcat()
            .onEach { effect ->
                when (effect) {
                    Effect.OpenHome -> appRouter.popBackStack()
                    Effect.PlayGameEndSound -> soundPlayer.playGameEnd()
                    is Effect.TrackEvent -> amplitudeTracker.trackEvent(effect.event)
                    // The delay runs in its own coroutine so that effects after it are not held
                    // up. OnFlip reaches the reducer about 500 ms later, or never if the scope has
                    // been cancelled.
                    Effect.ScheduleFlip -> viewModelScope.launch {
                        // Short pause before the board flips to the other player
                        delay(500L)
                        store.dispatchEvent(Event.OnFlip)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    fun dispatch(event: Event) {
        store.dispatchEvent(event)
    }

    /**
     * Reads through to the store, so every collector sees the same current state.
     */
    val state: StateFlow<State>
        get() = store.state

    /**
     * Every variant keeps the game metadata, so moving between playing, game-end and exit-dialog
     * states does not lose the board position or the history.
     */
    sealed class State {
        abstract val gameMetadata: GameMetadata

        data class Playing(
            override val gameMetadata: GameMetadata
        ): State()

        data class GameEnd(
            override val gameMetadata: GameMetadata,
            val gameEndData: GameEndPopupData,
            val withDelay: Boolean,
        ) : State()

        data class ExitDialog(override val gameMetadata: GameMetadata) : State()
    }

    /**
     * Snapshot of one game: the board, the move history, captured pieces for both sides, and
     * tracking and flip flags.
     */
    data class GameMetadata(
        val isBoardFlipped: Boolean,
        val state: ChessBoardState,
        val historyMetadata: HistoryMetadata,
        val topPlayerPieces: CapturedPieces,
        val botPlayerPieces: CapturedPieces,
        val gameStartTracked: Boolean,
        val flipBoardAfterMove: Boolean,
        val feedbackMetadata: Map<Int, OverboardFeedbackList>,
    ) {
        /**
         * Fresh game: the board is not flipped, history and feedback are empty, and the game start
         * is not yet tracked. The bottom player's captured pieces are given the colour BLACK.
         */
        constructor(
            flipBoardAfterMove: Boolean
        ): this(
            isBoardFlipped = false,
            state = startingState(),
            historyMetadata = HistoryMetadata(),
            topPlayerPieces = CapturedPieces(),
            botPlayerPieces = CapturedPieces().copy(color = Color2.BLACK),
            gameStartTracked = false,
            flipBoardAfterMove = flipBoardAfterMove,
            feedbackMetadata = mapOf(),
        )

        companion object {
            // Only the rule set and board state of the library start position are carried over,
            // with the standard result checkers and result properties combined as the game-end
            // checks.
            private fun startingState(): ChessBoardState {
                val initialPosition = startPosition
                // A position that already has moves would lose that history in this rebuild, so it
                // is rejected with an exception.
                if (initialPosition.history.isNotEmpty()) {
                    throw IllegalStateException("Converting a position with moves history is not supported")
                }
                val position = StandardPosition(
                    initialPosition.ruleSet,
                    initialPosition.boardState,
                    gameResultChecks = resultCheckers + resultProperties,
                )
                return ChessBoardState(position)
            }
        }
    }

    sealed class Event {
        /**
         * The TCN move string may be null.
         */
        data class OnCreate(val tcnMoves: String?) : Event()
        data object OnBackPressed : Event()
        data object OnPopupDismissed : Event()
        data object OnNewGameClicked : Event()
        data object OnExitAccepted : Event()
        data object OnRematchClicked : Event()
        data class OnGameStateChanged(val newState: ChessBoardState) : Event()
        data class OnGameControlsItemClicked(val item: ControlItem) : Event()
        data class OnHistoryItemClicked(val index: Int) : Event()
        data object OnFlip : Event()
    }

    /**
     * Side effects returned by the reducer alongside state changes; init handles each of them.
     */
    sealed class Effect {
        data class TrackEvent(val event: AnalyticsEvent) : Effect()
        data object OpenHome : Effect()
        data object PlayGameEndSound : Effect()
        data object ScheduleFlip : Effect()
    }
}
