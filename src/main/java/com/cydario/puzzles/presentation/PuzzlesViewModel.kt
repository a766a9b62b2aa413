/*
 * Runs a chess puzzle screen on a reducer store. The UI sends Events through onEvent, and
 * puzzlesReducer turns them into a new State. The view model collects the Actions the store
 * exposes and carries out each one's side effect: loading a puzzle, posting a solution, making the
 * opponent's move or ending a hint. It then feeds the outcome back as another Event. Premium users
 * cycle through locally stored puzzles, and everyone else gets puzzles from the remote source.
 */
package com.cydario.puzzles.presentation

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvolio.chessboard.v2.ChessboardState
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.variants.standard.standardPositionFromFen
import com.dorvolio.entities.Side
import com.cydario.puzzles.datasource.LocalDataSource
import com.cydario.puzzles.datasource.PuzzleStorage
import com.cydario.puzzles.datasource.RemoteDataSource
import com.cydario.puzzles.model.Puzzle
import com.cydario.puzzles.model.PuzzleResult
import com.cydario.utils.ReducerStore
import com.cydario.utils.interfaces.UserDataStorage
import com.squareup.moshi.JsonClass
import java.io.IOException
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

internal class PuzzlesViewModel(
    puzzlesReducer: PuzzlesReducer,
    private val userDataStorage: UserDataStorage,
    private val remoteDataSource: RemoteDataSource,
    private val localDataSource: LocalDataSource,
    private val puzzleStorage: PuzzleStorage,
) : ViewModel() {

    /**
     * The store starts in State.Initial and runs in viewModelScope, so its work is cancelled along
     * with the view model.
     */
    private val reducerStore = ReducerStore(
        logTag = "PuzzlesViewModel",
        scope = viewModelScope,
        initialState = State.Initial,
        stateReducer = puzzlesReducer::reduce
    )

    val state = reducerStore.state

    init {
        // Each emission from actions is a batch. asFlow plus flattenConcat handles the items one
        // at a time, in order, and finishes one batch before starting the next.
        val actions = reducerStore.actions.map { it.asFlow() }.flattenConcat()

        actions
            .onEach { action ->
                when (action) {
                    // Each action runs in its own launched coroutine, so a slow fetch never holds
                    // up later actions. This also means their resulting events may be dispatched
                    // in any order.
                    Action.LoadNextPuzzle -> viewModelScope.launch {
                        try {
                            reducerStore.dispatch(Event.PuzzleLoaded(fetchNextPuzzle()))
                        } catch (e: IOException) {
                            // Only IOException is caught here and turned into an Error event. A
                            // null message becomes an empty string. Other exceptions are not
                            // caught in this block.
                            reducerStore.dispatch(Event.Error(e.message.orEmpty()))
                        }
                    }
                    // The opponent's move carries no data. The Event just tells the reducer to
                    // play it.
                    Action.DoOpponentMove -> viewModelScope.launch {
                        reducerStore.dispatch(Event.OpponentMove)
                    }
                    Action.UndoHint -> viewModelScope.launch {
                        // UndoHint and ShowIncorrectMoveState both end the hint with HintFinished.
                        // They differ only in this flag.
                        reducerStore.dispatch(Event.HintFinished(showIncorrectMoveState = false))
                    }
                    Action.ShowIncorrectMoveState -> viewModelScope.launch {
                        reducerStore.dispatch(Event.HintFinished(showIncorrectMoveState = true))
                    }
                    is Action.PostSolution -> viewModelScope.launch {
                        try {
                            // The puzzle id comes from the action along with the solution, and the
                            // server's PuzzleResult goes back to the reducer as SolutionPosted.
                            val result: PuzzleResult = remoteDataSource.postSolution(action.solution, action.puzzleId)
                            reducerStore.dispatch(Event.SolutionPosted(result))
                        } catch (e: IOException) {
                            reducerStore.dispatch(Event.Error(e.message.orEmpty()))
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Non-premium users always get a remote puzzle. Premium users step through the local list
     * after puzzleStorage.currentIndex.
     */
    private suspend fun fetchNextPuzzle(): Puzzle {
        val isPremium = userDataStorage.isPremium()

        if (!isPremium) {
            return remoteDataSource.fetchPuzzle()
        }

        // cycle through the locally stored puzzles
        val puzzlesCount = localDataSource.getPuzzles().size
        // With no locally stored puzzles, the puzzle comes from the remote source instead.
        if (puzzlesCount == 0) {
            return remoteDataSource.fetchPuzzle()
        }
        // Wraps to the start after the last stored puzzle: with currentIndex 4 and 5 puzzles the
        // next index is 0.
        val nextIndex = (puzzleStorage.currentIndex + 1) % puzzlesCount

        // The list is read a second time, and nextIndex was computed from the first read's size.
        // The list must therefore be the same length between the two calls.
        return localDataSource.getPuzzles()[nextIndex]
    }

    /**
     * UI events go to the store unchanged, and the same path is used for the events dispatched
     * from actions above.
     */
    fun onEvent(event: Event) {
        reducerStore.dispatch(event)
    }

    sealed interface State {

        val userData: UserData?

        data object Initial : State {
            // Reading userData on Initial throws instead of returning null, so callers must rule
            // out Initial before reading it.
            override val userData: UserData? get() = throw NullPointerException()
        }

        /**
         * Every state except Initial carries ScreenContent, so screen data survives moves between
         * Loading, Playing, Error, Solved, IncorrectMove and Hint.
         */
        sealed interface ContentState : State {
            val content: ScreenContent
        }

        data class Loading(
            override val content: ScreenContent,
            override val userData: UserData? = null,
        ) : ContentState

        data class Playing(
            override val content: ScreenContent,
            override val userData: UserData?,
            val isBoardEnabled: Boolean,
        ) : ContentState

        data class Error(
            override val content: ScreenContent,
            override val userData: UserData?,
            val message: String,
        ) : ContentState

        data class Solved(
            override val content: ScreenContent,
            override val userData: UserData?,
        ) : ContentState

        data class IncorrectMove(
            override val content: ScreenContent,
            override val userData: UserData?,
        ) : ContentState

        data class Hint(
            override val content: ScreenContent,
            override val userData: UserData?,
        ) : ContentState

        /**
         * The board state is held together with previousState. initialPosition defaults to a
         * standard position parsed from Puzzle.EMPTY.fen.
         */
        data class ScreenContent(
            val puzzle: Puzzle,
            val playerSide: Side,
            val chessboardState: ChessboardState,
            val previousState: ChessboardState,
            val sideToMove: Side,
            val showLegalMoves: Boolean,
            val solution: Solution?,
            val didCorrectMove: Boolean = false,
            val initialPosition: Position<*> = standardPositionFromFen(Puzzle.EMPTY.fen, false),
        )
    }

    sealed interface Event {
        data object Init : Event
        data class PuzzleLoaded(val puzzle: Puzzle) : Event
        data class Error(val message: String) : Event
        data object OpponentMove : Event
        data object RetryClicked : Event
        data object SkipClicked : Event
        data object ContinueClicked : Event
        data class SolutionPosted(val result: PuzzleResult) : Event
        data class ChessboardStateUpdated(val newState: ChessboardState) : Event
        data class HintClicked(val isAfterIncorrectMove: Boolean) : Event
        data class HintFinished(val showIncorrectMoveState: Boolean) : Event
    }

    /**
     * Each Action is a side effect that init carries out, and each one leads to exactly one
     * dispatched Event.
     */
    sealed interface Action {
        data object LoadNextPuzzle : Action
        data object DoOpponentMove : Action
        data object UndoHint : Action
        data object ShowIncorrectMoveState : Action
        data class PostSolution(val solution: Solution, val puzzleId: Long) : Action
    }

    data class UserData(
        val avatarUrl: String,
        val rating: String,
        val ratingChange: String,
        val stars: Int,
    )

    /**
     * Moshi serialises this class through a generated adapter, and it is Parcelable so it can be
     * passed in a Bundle. Times are in seconds. The defaults describe an attempt that has only a
     * start time: unfinished, with no hint, no incorrect move and zero correct moves.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Solution(
        val startTimeSeconds: Long,
        val finishTimeSeconds: Long = 0,
        val isFinished: Boolean = false,
        val didUseHint: Boolean = false,
        val didIncorrectMove: Boolean = false,
        val correctMoves: Int = 0,
    ) : Parcelable
}
