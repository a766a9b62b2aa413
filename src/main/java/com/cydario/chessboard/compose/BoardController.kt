/*
 * Owns the board's interaction state and turns each BoardEvent into a new BoardState through
 * BoardStateReducer, one event at a time. After each reduction it publishes the state to Compose
 * and calls onStateChanged only when the board itself changed. It then acts on the reducer's
 * presentation commands: transitions go to an unbounded channel exposed as inputChannelValue, and
 * illegal moves go to BoardViewModel. Display callbacks can be swapped later with
 * setDisplaySettings, and the view model reads them lazily.
 */
package com.cydario.chessboard.compose

import androidx.compose.runtime.mutableStateOf
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import com.cydario.chessboard.compose.state.BoardEvent
import com.cydario.chessboard.compose.state.BoardStateReducer
import com.cydario.chessboard.compose.state.BoardState
import com.cydario.chessboard.compose.state.BoardViewModel
import com.cydario.chessboard.compose.state.HintConfig
import com.cydario.chessboard.compose.state.InteractionPolicy
import com.cydario.chessboard.compose.state.PresentationCommand
import kotlinx.coroutines.channels.Channel

internal class BoardController(
    initialState: ChessBoardState,
    initialSide: SideFilter,
    private val onStateChanged: (ChessBoardState) -> Unit,
) {
    private val reducer = BoardStateReducer()
    private var displaySettings: BoardCallbacks = NoOpBoardCallbacks.INSTANCE
    /**
     * The settings lambda is read on each use, so a later setDisplaySettings call reaches the view
     * model without recreating it.
     */
    private val interactor = BoardViewModel(initialState.displayedPosition) { displaySettings }

    private val stateHolder = mutableStateOf(
        BoardState(
            board = initialState,
            policy = InteractionPolicy(side = initialSide, enabled = true, showLegalMoves = true, autoPromoteToQueen = false),
            selection = null,
            drag = null,
            promotion = null,
            hints = HintConfig(emptySet(), emptyList(), emptyMap()),
        ),
    )

    /**
     * Unlimited capacity means trySend does not fail for lack of space, so no transition is lost
     * except when a resync drains the queue.
     */
    private val inputChannel: Channel<Any> = Channel(capacity = Channel.UNLIMITED)
    private val pendingInputs = ArrayDeque<BoardEvent>()
    private var isInputProcessing = false

    // Inputs arriving while another one is being reduced are queued and handled in order.
    fun handleInput(input: BoardEvent) {
        pendingInputs.addLast(input)
        // A nested call, for example from onStateChanged, only queues its event; the outer loop
        // reduces it after the current one.
        if (isInputProcessing) return

        isInputProcessing = true
        try {
            while (pendingInputs.isNotEmpty()) {
                val currentState = state
                val nextInput = pendingInputs.removeFirst()
                val result = reducer.reduce(currentState, nextInput)
                val nextState = result.first
                stateHolder.value = nextState
                if (nextState.board != currentState.board) {
                    onStateChanged(nextState.board)
                }
                result.second.forEach { command ->
                    when (command) {
                        is PresentationCommand.EnqueueTransition ->
                            inputChannel.trySend(command.transition)
                        is PresentationCommand.ResyncPresentation -> {
                            // Drop every queued transition before sending the resync
                            while (inputChannel.tryReceive().isSuccess) {
                            }
                            inputChannel.trySend(command.transition)
                        }
                        is PresentationCommand.IllegalMove ->
                            interactor.showIllegalMove(command.check, nextState.board.displayedPosition)
                    }
                }
            }
        } finally {
            // Also reached when a reduction or callback throws: the remaining events are discarded
            // and the flag is reset so later inputs still run.
            pendingInputs.clear()
            isInputProcessing = false
        }
    }

    val state: BoardState
        get() = stateHolder.value

    val interactorValue: BoardViewModel
        get() = interactor

    fun truncateToVariant(): ChessBoardState? =
        interactor.selection?.let { v ->
            val s = state.board
            // A selection with 5 history entries in a game of 7 rewinds to index 5; the result is
            // null when the selection is longer or the rewound position differs from it.
            if (v.history.size <= s.latestPosition.history.size) {
                val t = s.copy(displayedPositionIndex = v.history.size)
                if (t.displayedPosition == v) t else null
            } else null
        }

    val inputChannelValue: Channel<Any>
        get() = inputChannel

    fun setDisplaySettings(v: BoardCallbacks) {
        displaySettings = v
    }
}
