/*
 * Drives solving for one world-map level: it loads a puzzle, checks each of the player's moves
 * against the puzzle's solution line, plays the opponent's replies, records results and sends
 * analytics. Every change goes through handleEvent, which reduces one State; coroutines started in
 * the helpers never write state themselves but dispatch events (OnPuzzleResult, OnAttemptRecorded,
 * OnAttemptFailed, OnOpponentMove, OnSkipFailed) back into it. Guests and signed-in users differ
 * throughout: signed-in users load, skip and record through service, with a prefetched next puzzle
 * and chained record jobs, while guests load through guestService and record solves through it
 * without a job. The job fields are shared between handlers: loadJob marks a load in flight,
 * recordJob orders recordings and skips, and scheduledJob holds the one delayed opponent move.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import com.dorvolio.chessboard.vm.movesinput.toHighlightSide
import com.dorvolio.entities.Color2
import com.cydario.R
import com.cydario.analytics.event.puzzles.PuzzleAttributes
import com.cydario.analytics.event.puzzles.PuzzleCompletedEvent
import com.cydario.analytics.event.puzzles.PuzzleHintTappedEvent
import com.cydario.analytics.event.puzzles.PuzzleLevelCompletedEvent
import com.cydario.analytics.event.puzzles.PuzzleLevelStartedEvent
import com.cydario.analytics.event.puzzles.PuzzleLevelStepFailedEvent
import com.cydario.analytics.event.puzzles.PuzzleStartedEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.avatar.model.Avatar
import com.cydario.avatar.model.AvatarManager
import com.cydario.avatar.presentation.composables.AvatarMood
import com.cydario.chessboard.feedback.OverboardFeedbackList
import com.cydario.chessboard.player.AnimatedAvatarState
import com.cydario.chessboard.player.stateOf
import com.cydario.puzzles.model.PuzzlePreferences
import com.cydario.puzzles.worldmap.data.PuzzleLoadState
import com.cydario.puzzles.worldmap.data.PuzzleWorldSolveService
import com.cydario.puzzles.worldmap.data.EarnedReward
import com.cydario.puzzles.worldmap.data.SolveOutcome
import com.cydario.puzzles.worldmap.data.SolveSession
import com.cydario.puzzles.worldmap.model.LevelProgress
import com.cydario.puzzles.worldmap.model.PuzzleWorldGameplayTheme
import com.cydario.rewards.data.RewardsService
import com.cydario.rewards.model.RewardsBalance
import com.cydario.utils.coach.PieceType
import com.cydario.utils.coach.PieceTypeState
import com.cydario.utils.interfaces.Clock
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils_ui.mvi.CKViewModel
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * State machine for solving the puzzles of a single world map level.
 */
internal class PuzzleWorldSolveViewModel(
    private val service: PuzzleWorldSolveService,
    private val guestService: SolveSession,
    private val avatarManager: AvatarManager,
    private val timeProvider: Clock,
    private val puzzleStorage: PuzzlePreferences,
    private val coachStorage: PieceTypeState,
    private val userDataStorage: UserProfile,
    private val tracker: AmplitudeTracker,
    private val rewardsService: RewardsService,
    savedStateHandle: SavedStateHandle,
) : CKViewModel<PuzzleWorldSolveViewModel.Event, PuzzleWorldSolveViewModel.State, PuzzleWorldSolveViewModel.Action>(
    initialState(guestService, savedStateHandle, coachStorage),
) {

    /**
     * Fixed at construction from guestService.isUserDataAvailable(); every guest or signed-in
     * branch below reads this value, so the mode cannot change while the view model lives.
     */
    private val isGuest: Boolean = guestService.isUserDataAvailable()

    /** `true` for the guest journey. */
    val isGuestState: Boolean get() = isGuest
    /**
     * Used only in loadNextPuzzle, to choose service over guestService.
     */
    private val isSignedIn: Boolean = !isGuest

    /**
     * Read once from the navigation arguments and passed to every service load, skip and record
     * call.
     */
    private val pathCode: String = savedStateHandle.get<String>("arg_path_code").orEmpty()
    /**
     * Used for signed-in loads and as the world in analytics events.
     */
    private val worldCode: String = savedStateHandle.get<String>("arg_world_code").orEmpty()

    /** Level for which the level-started event was last tracked. */
    private var lastStartedLevel: Int? = null

    /** Level for which the level-completed event was last tracked. */
    private var lastCompletedLevel: Int? = null

    /** Number of tries per (level, position) pair. */
    private val attemptCounts = LinkedHashMap<Pair<Int, Int>, Int>()

    /** Solved attempts whose recording has not finished yet, by puzzle id. */
    private val pendingAttempts = LinkedHashMap<Long, Attempt>()

    /**
     * Filled only for signed-in users, once fetchWorldMap returns; it stays null for guests.
     */
    private val gameplayTheme = MutableStateFlow<PuzzleWorldGameplayTheme?>(null)
    val theme: StateFlow<PuzzleWorldGameplayTheme?> = gameplayTheme.asStateFlow()

    /**
     * Holds the single delayed event started by scheduleEvent.
     */
    private var scheduledJob: Job? = null
    /**
     * Non-null while a load or signed-in skip is running; OnPuzzleResult clears it, and OnCreate
     * and OnResume start a load only when it is null, so two loads do not run at once.
     */
    private var loadJob: Job? = null
    /**
     * Last recording coroutine; each new recording and each signed-in skip joins it first, so the
     * service receives them in the order they were made.
     */
    private var recordJob: Job? = null
    /**
     * Next puzzle requested as soon as a puzzle starts playing; loadNextPuzzle consumes it once
     * and cancelJobs drops it.
     */
    private var prefetchedPuzzle: Deferred<PuzzleLoadState>? = null
    /**
     * True from the start of a solved recording until OnAttemptRecorded or OnAttemptFailed clears
     * it.
     */
    private var isRecording: Boolean = false
    private var advancePending: Boolean = false

    /**
     * Starts the first load through OnCreate, then turns the coach, avatar and balance flows into
     * events, so their updates reach State through handleEvent like any other change; all
     * collectors end with viewModelScope.
     */
    override fun onCreated() {
        dispatchEvent(Event.OnCreate)
        if (!isGuest) {
            viewModelScope.launch { gameplayTheme.value = service.fetchWorldMap() }
        }
        coachStorage.getPieceTypeFlow()
            .onEach { selected -> dispatchEvent(Event.OnCoachChanged(selected)) }
            .launchIn(viewModelScope)
        avatarManager.avatarFlow
            .onEach { avatar ->
                val fallback = if (isGuestState) {
                    AnimatedAvatarState.LoadedAvatarState(Avatar.getDefault())
                } else {
                    AnimatedAvatarState.PlaceholderAvatarState
                }
                dispatchEvent(Event.OnAvatarChanged(avatar.stateOf(fallback)))
            }
            .launchIn(viewModelScope)
        rewardsService.balance
            .onEach { balance -> dispatchEvent(Event.OnBalanceChanged(balance)) }
            .launchIn(viewModelScope)
    }

    // region Actions
    sealed interface Action {
        /**
         * Posted only from OnBackClicked, after cancelJobs has run.
         */
        data object Exit : Action

        data object PlaySolveSound : Action

        /** Asks the screen to play the error sound on wrong-move. */
        data object PlayWrongMoveSound : Action

        /**
         * Posted from OnSignUpClicked without any state change.
         */
        data object SignUp : Action

        data class TriggerCoachEmote(val emote: AvatarMood) : Action

        /**
         * Posted from OnUpgradeClicked without any state change.
         */
        data object Upgrade : Action
    }

    /**
     * One try at one puzzle, carried inside every AttemptPhase. moves is the whole solution line
     * with both sides' moves in order; correctMoves is how many of them are on the board so far,
     * the opponent's included, and so also the index of the next expected move. failureReported
     * keeps a second wrong move in the same attempt from being tracked or recorded again.
     */
    data class Attempt(
        val puzzleId: Long,
        val playerColor: Color2,
        val moves: List<Move2>,
        val correctMoves: Int,
        val startTimeMs: Long,
        val hintUsed: Boolean,
        val failureReported: Boolean,
        val themeHint: String?,
        val puzzleRating: Int,
        val puzzleTheme: String?,
    )

    /**
     * Input to handleEvent: taps from the screen, flow updates, and results that background
     * coroutines dispatch back.
     */
    sealed interface Event {
        data object OnAdvance : Event
        /**
         * Sent when the service returns anything but Recorded; isSolved is kept so a retry sends
         * the same result again.
         */
        data class OnAttemptFailed(val attempt: Attempt, val isSolved: Boolean) : Event
        /**
         * Sent once a recording succeeds; for guests, progress comes from
         * guestService.recordSolve() and reward and recorded are null.
         */
        data class OnAttemptRecorded(
            val puzzleId: Long,
            val isSolved: Boolean,
            val progress: LevelProgress?,
            val reward: EarnedReward?,
            val recorded: SolveOutcome.Recorded?,
        ) : Event
        data class OnAvatarChanged(val avatar: AnimatedAvatarState) : Event
        data object OnBackClicked : Event
        data class OnBalanceChanged(val balance: RewardsBalance) : Event
        /**
         * Sent by the chessboard after every change; handleEvent compares its history with the
         * stored board to find the player's new move.
         */
        data class OnBoardStateChanged(val boardState: ChessBoardState) : Event
        data class OnCoachChanged(val coach: PieceType) : Event
        data object OnCreate : Event
        data class OnHintAccepted(val dontShowAgain: Boolean) : Event
        data object OnHintClicked : Event
        data object OnHintPromptDismissed : Event
        data object OnMoveBackClicked : Event
        data object OnMoveForwardClicked : Event
        /**
         * Dispatched only through scheduleEvent, opponentMoveDelay after a puzzle opens with the
         * opponent to move or after the player's correct move.
         */
        data object OnOpponentMove : Event
        data class OnPuzzleResult(val result: PuzzleLoadState) : Event
        data object OnResume : Event
        data object OnRetryClicked : Event
        data object OnSettingsClicked : Event
        data object OnSettingsDismissed : Event
        data object OnSignUpClicked : Event
        data object OnSkipClicked : Event
        /**
         * Carries the attempt phase the skip started from, so a retry can restore it before
         * skipping again.
         */
        data class OnSkipFailed(val solving: Phase.AttemptPhase, val result: PuzzleLoadState) : Event
        data object OnUpgradeClicked : Event
    }
    // endregion

    // region Phase + State
    /**
     * The current board; boardState drives the chessboard composable, the rest is painted around it.
     */
    data class GameBoard(
        val initialPosition: StandardPosition,
        val boardState: ChessBoardState,
        val flipped: Boolean,
        val side: SideFilter,
        val interactable: Boolean,
        val hint: Hint?,
        val feedback: Map<Int, OverboardFeedbackList>,
    )

    /**
     * Both kinds hold the same next solution move; Piece marks only the piece that moves and Move
     * the whole move, and nextHint steps from one to the other.
     */
    sealed interface Hint {
        data class Move(val move: Move2) : Hint
        data class Piece(val move: Move2) : Hint
    }

    /**
     * What the screen shows. The AttemptPhase kinds keep the Attempt, so move checking, hints and
     * skipping work the same while playing, after a wrong move or after a solve.
     */
    sealed interface Phase {
        /**
         * A recording that failed; resumePhase is the phase it interrupted, restored by retry
         * before the same recording is sent again.
         */
        data class AttemptError(
            val attempt: Attempt,
            val isSolved: Boolean,
            val resumePhase: AttemptPhase,
        ) : Phase

        data object DailyLimitReached : Phase

        /**
         * Reached when a guest's load comes back Empty.
         */
        data object GuestLimitReached : Phase

        /**
         * The board stays locked with the wrong move on it until retry takes the move back.
         */
        data class IncorrectMove(
            override val attempt: Attempt,
            val coachMessageRes: Int,
        ) : AttemptPhase

        data object Loading : Phase

        /**
         * skipToRetry is set only through OnSkipFailed; when present, retry repeats the skip
         * instead of loading.
         */
        data class LoadingError(val messageRes: Int, val skipToRetry: AttemptPhase?) : Phase

        data class Playing(override val attempt: Attempt) : AttemptPhase

        /**
         * reward is null until OnAttemptRecorded for the same puzzle fills it in.
         */
        data class Solved(
            override val attempt: Attempt,
            val withHint: Boolean,
            val coachMessageRes: Int,
            val reward: EarnedReward?,
        ) : AttemptPhase

        /** Phases that belong to a single puzzle attempt. */
        sealed interface AttemptPhase : Phase {
            val attempt: Attempt
        }
    }

    /**
     * displayedProgress changes only in loadingState, where it takes reportedProgress, so the
     * shown progress moves between puzzles, while reportedProgress follows each recording as soon
     * as it lands.
     */
    data class State(
        val phase: Phase,
        val board: GameBoard?,
        val avatar: AnimatedAvatarState,
        val coach: PieceType,
        val displayedProgress: LevelProgress?,
        val reportedProgress: LevelProgress?,
        val levelCompleted: Boolean,
        val balance: RewardsBalance,
        val settingsVisible: Boolean,
        val hintPromptVisible: Boolean,
    )
    // endregion

    // region Events
    override fun handleEvent(event: Event) = when (event) {
        Event.OnCreate -> intent {
            // The first resume can come before the creation and has then started the load: it is
            // not started twice (the next puzzle is fetched ahead once a puzzle shows).
            if (loadJob == null) {
                // Clears the board and shows Loading before the load coroutine starts.
                reduce { loadingState(state) }
                loadNextPuzzle()
            }
        }
        Event.OnResume -> intent {
            // Starts a load only while the screen waits for one and none is in flight; in any
            // other phase resuming changes nothing.
            if (state.phase is Phase.Loading && loadJob == null) {
                loadNextPuzzle()
            }
        }
        is Event.OnPuzzleResult -> intent {
            // Cleared first, so later OnCreate and OnResume see that no load is running.
            loadJob = null
            // A Loaded result always maps to Playing; the error, Empty and LimitReached results
            // map to their own phases and leave the board null.
            val phase = phaseFor(event.result)
            // The board opens at the puzzle's starting position, flipped when the player has Black.
            val puzzle = (event.result as? PuzzleLoadState.Loaded)?.puzzle
            reduce {
                state.copy(phase = phase, board = puzzle?.let {
                    // The board is interactable only when the player moves first; otherwise it
                    // stays locked until OnOpponentMove unlocks it.
                    GameBoard(it.startingPosition, ChessBoardState(it.startingPosition), it.playerColor == Color2.BLACK,
                        it.playerColor.toHighlightSide(), it.userMovesFirst, null, emptyMap())
                })
            }
            // Unless the player moves first, the opponent plays the solution's first move after a delay.
            if (puzzle != null && !puzzle.userMovesFirst) scheduleEvent(opponentMoveDelay, Event.OnOpponentMove)
            // Tracking and prefetching run only for a playable puzzle, so an error result never
            // starts a prefetch.
            if (phase is Phase.Playing) {
                trackPuzzleStarted()
                prefetchNextPuzzle()
            }
        }
        is Event.OnAttemptRecorded -> intent {
            // The recording is over whatever the current phase is.
            pendingAttempts.remove(event.puzzleId)
            isRecording = false
            val progress = event.progress
            if (progress != null) {
                // Reported progress updates at once; the displayed one follows on the next load.
                reduce { state.copy(reportedProgress = progress) }
            }
            val phase = state.phase
            // The reward goes onto the Solved phase only while the player still sits on that
            // puzzle; a result for an earlier puzzle only updates the reported progress.
            if (event.isSolved && phase is Phase.Solved && phase.attempt.puzzleId == event.puzzleId) {
                reduce { state.copy(phase = phase.copy(reward = event.reward)) }
                // A level is complete once completed puzzles reach the count, e.g. 10 of 10;
                // trackLevelCompleted then fires at most once per level.
                if (progress != null && progress.completedPuzzles >= progress.puzzleCount) {
                    trackLevelCompleted(progress.levelNumber, phase.attempt, event.recorded)
                }
            }
            advanceIfPending(false)
        }
        is Event.OnAttemptFailed -> intent {
            pendingAttempts.remove(event.attempt.puzzleId)
            isRecording = false
            // When the current phase is not an attempt phase, e.g. Loading after moving on, retry
            // falls back to Playing with the failed attempt.
            val resumePhase = state.phase as? Phase.AttemptPhase ?: Phase.Playing(event.attempt)
            reduce { state.copy(phase = Phase.AttemptError(event.attempt, event.isSolved, resumePhase)) }
        }
        is Event.OnBoardStateChanged -> intent {
            val board = state.board
            val phase = state.phase as? Phase.AttemptPhase
            val history = event.boardState.latestPosition.history
            // A history no longer than the stored one holds no new move, so the board is only
            // stored and nothing is checked; the same happens with no board or no attempt phase.
            if (board == null || phase == null || history.size <= board.boardState.latestPosition.history.size) {
                reduce { state.copy(board = state.board?.copy(boardState = event.boardState)) }
            } else if (history.last().moveCopy == phase.attempt.moves.getOrNull(history.size - 1)) {
                // The solution's next move: the opponent answers, or the puzzle is solved with its last move.
                val attempt = phase.attempt.copy(correctMoves = history.size)
                // E.g. a four-move line with the opponent first: the player's move makes history
                // size 2 and matches moves[1], 2 < 4, so the opponent answers; at size 4 the
                // puzzle is solved.
                val solved = history.size >= attempt.moves.size
                reduce {
                    state.copy(
                        phase = if (solved) Phase.Solved(attempt, attempt.hintUsed, R.string.great_job_e, null) else Phase.Playing(attempt),
                        board = board.copy(boardState = event.boardState, interactable = false, hint = null),
                    )
                }
                // The solve is recorded right away without advancing; the board stays locked on
                // the final position.
                if (solved) {
                    trackPuzzleFinished(true)
                    recordAttempt(attempt, true, false)
                } else {
                    // The board stays locked until the opponent's reply unlocks it.
                    scheduleEvent(opponentMoveDelay, Event.OnOpponentMove)
                }
            } else {
                // Any other move stays on the board until the player tries again (OnRetryClicked takes it
                // back); the first mistake is recorded as a failed attempt.
                reduce {
                    // The new phase marks failureReported while the check below reads the old
                    // attempt, so only the first wrong move of an attempt is tracked and recorded.
                    state.copy(
                        phase = Phase.IncorrectMove(phase.attempt.copy(failureReported = true), R.string.try_again_e),
                        board = board.copy(boardState = event.boardState, interactable = false),
                    )
                }
                if (!phase.attempt.failureReported) {
                    trackStepFailed(phase.attempt)
                    // Recorded as unsolved with correctMoves as it stood, so the service sees how
                    // far the player got.
                    recordAttempt(phase.attempt, false, false)
                }
            }
        }
        Event.OnOpponentMove -> intent {
            // The opponent plays the solution's next move when it is not the player's turn.
            val board = state.board
            val attempt = (state.phase as? Phase.AttemptPhase)?.attempt
            val position = board?.boardState?.latestPosition
            // The next solution move sits at the history size as index, e.g. after 2 plies it is
            // moves[2]; no board counts as an empty history.
            val move = attempt?.moves?.getOrNull(position?.history?.size ?: 0)
            // Played only when the side to move is not the player's, so an OnOpponentMove on the
            // player's turn leaves the board as it is.
            val played = if (position != null && move != null && position.player != attempt.playerColor) {
                // The position applyMove returns becomes a fresh ChessBoardState.
                ChessBoardState(position.applyMove(move, position.player).position)
            } else {
                board?.boardState
            }
            // The opponent's move is one of the solution's: the next expected move (the hint's) follows it.
            val phase = (state.phase as? Phase.Playing)?.takeIf { played != board?.boardState }
                ?.let { Phase.Playing(it.attempt.copy(correctMoves = played!!.latestPosition.history.size)) } ?: state.phase
            // With no board the reduce returns the state unchanged; otherwise the board is
            // unlocked for the player's next move.
            reduce { state.copy(phase = phase, board = state.board?.copy(boardState = played ?: return@reduce state, interactable = true)) }
        }
        /**
         * Drops the current board and loads, using the prefetched puzzle when there is one.
         */
        Event.OnAdvance -> intent {
            reduce { loadingState(state) }
            loadNextPuzzle()
        }
        Event.OnRetryClicked -> intent {
            val phase = state.phase
            // Retrying after a recording error sends the same attempt again without advancing; after
            // a wrong move, the move is taken back and the same attempt goes on. A loading error from
            // a skip repeats the skip. Any other retry reloads the next puzzle.
            val board = state.board
            // Takes back the wrong move via lastPositionBoardState and keeps the attempt,
            // failureReported included, so another mistake in it is not recorded again.
            if (phase is Phase.IncorrectMove && board != null) {
                reduce { state.copy(phase = Phase.Playing(phase.attempt), board = board.copy(boardState = lastPositionBoardState(board.boardState), interactable = true)) }
            } else if (phase is Phase.AttemptError) {
                reduce { state.copy(phase = phase.resumePhase) }
                // Sends the same attempt and result again, without advancing afterwards.
                recordAttempt(phase.attempt, phase.isSolved, false)
            } else if (phase is Phase.LoadingError && phase.skipToRetry != null) {
                reduce { state.copy(phase = phase.skipToRetry) }
                // The skip reads the attempt phase from state, so the phase is restored before the
                // skip is dispatched.
                dispatchEvent(Event.OnSkipClicked)
            } else {
                reduce { loadingState(state) }
                loadNextPuzzle()
            }
        }
        is Event.OnHintAccepted -> intent {
            // Saved first, so the prompt stays off even when there is no board to hint on.
            if (event.dontShowAgain) puzzleStorage.disablePuzzleHintPrompt()
            val board = state.board
            val attempt = (state.phase as? Phase.AttemptPhase)?.attempt
            if (board != null && attempt != null) {
                // The hinted move is moves[correctMoves], the player's next expected move.
                val hint = nextHint(board.hint, attempt.moves.getOrNull(attempt.correctMoves))
                // Gets both the old and the new hint, so only a new hint stage is tracked.
                trackHintShown(board.hint, hint, attempt)
                // hintUsed stays true once set; a Solved phase keeps its attempt unchanged.
                val used = attempt.copy(hintUsed = attempt.hintUsed || hint != null)
                val phase = when (val current = state.phase) {
                    is Phase.Playing -> current.copy(attempt = used)
                    is Phase.IncorrectMove -> current.copy(attempt = used)
                    else -> current
                }
                // The prompt is closed in both branches.
                reduce { state.copy(phase = phase, board = board.copy(hint = hint), hintPromptVisible = false) }
            } else {
                reduce { state.copy(hintPromptVisible = false) }
            }
        }
        Event.OnMoveBackClicked -> intent { }
        Event.OnMoveForwardClicked -> intent { }
        Event.OnSkipClicked -> intent {
            val phase = state.phase as? Phase.AttemptPhase
            if (phase != null && isGuest) {
                // A guest's skip records nothing and advances at once, past the skipped puzzle.
                puzzleStorage.lastFinishedOfflinePuzzleIndex += 1
                // With advanceAfter true, recordAttempt dispatches OnAdvance directly for guests.
                recordAttempt(phase.attempt, false, true)
            } else if (phase != null) {
                // SkipPuzzle reports the skip and hands back the next puzzle; a skip that brings no
                // puzzle goes to OnSkipFailed.
                reduce { loadingState(state) }
                val attempt = phase.attempt
                // The skip waits for any running recording, so the service receives the two in
                // order.
                val previous = recordJob
                loadJob = viewModelScope.launch {
                    previous?.join()
                    // Whole seconds, truncated: 61500 ms elapsed gives 61.
                    val seconds = ((timeProvider.now() - attempt.startTimeMs) / 1000).toInt()
                    val result = service.skipPuzzle(attempt.puzzleId, pathCode, attempt.correctMoves, seconds)
                    // Only a Loaded result is shown as the next puzzle; any other result goes to
                    // OnSkipFailed with the phase the skip began from.
                    dispatchEvent(if (result is PuzzleLoadState.Loaded) Event.OnPuzzleResult(result) else Event.OnSkipFailed(phase, result))
                }
            }
        }
        is Event.OnSkipFailed -> intent {
            val phase = phaseFor(event.result)
            reduce {
                // Only a LoadingError keeps the skip for retry; other phases, such as the daily
                // limit, replace the screen as they are.
                state.copy(phase = (phase as? Phase.LoadingError)?.copy(skipToRetry = event.solving) ?: phase)
            }
        }
        Event.OnBackClicked -> intent {
            // Stops the delayed opponent move, the running load and the prefetch; recordJob is
            // left running.
            cancelJobs()
            postSideEffect(Action.Exit)
        }
        Event.OnSignUpClicked -> intent { postSideEffect(Action.SignUp) }
        Event.OnUpgradeClicked -> intent { postSideEffect(Action.Upgrade) }
        is Event.OnAvatarChanged -> intent { reduce { state.copy(avatar = event.avatar) } }
        is Event.OnCoachChanged -> intent { reduce { state.copy(coach = event.coach) } }
        is Event.OnBalanceChanged -> intent { reduce { state.copy(balance = event.balance) } }
        Event.OnSettingsClicked -> intent { reduce { state.copy(settingsVisible = true) } }
        Event.OnSettingsDismissed -> intent { reduce { state.copy(settingsVisible = false) } }
        // Once the player asked not to see the prompt again, the hint comes at once.
        Event.OnHintClicked -> intent {
            if (puzzleStorage.isPuzzleHintPromptDisabled) dispatchEvent(Event.OnHintAccepted(false))
            else reduce { state.copy(hintPromptVisible = true) }
        }
        Event.OnHintPromptDismissed -> intent { reduce { state.copy(hintPromptVisible = false) } }
    }
    // endregion

    // region Helpers
    /** Loads the next puzzle, using the prefetched one when available. */
    private fun loadNextPuzzle() {
        // Read and cleared together, so a prefetched puzzle serves exactly one load.
        val prefetched = prefetchedPuzzle
        prefetchedPuzzle = null
        loadJob = viewModelScope.launch {
            // The Deferred yields a non-null result, so the service or guestService is asked only
            // when there was no prefetch.
            val result = prefetched?.await()
                ?: if (isSignedIn) service.getNextPuzzle(pathCode, worldCode) else guestService.nextPuzzle()
            dispatchEvent(Event.OnPuzzleResult(result))
        }
    }

    /** Resets the phase to loading, bringing the displayed progress up to the reported one. */
    private fun loadingState(state: State): State {
        // Displayed progress is kept only while nothing has been reported yet.
        // Otherwise it is replaced by the reported progress. For example, if
        // displayed is world 3 and reported is world 4, world 4 is shown.
        val reported = state.reportedProgress
        // E.g. displayed level 2 with 4 done and reported level 2 with 5 done: level 2 with 5 done
        // is shown; only a null reported progress keeps the displayed one.
        val displayed = state.displayedProgress
            ?.takeIf { reported == null }
            ?: state.reportedProgress
        // The board is dropped, so no moves reach the old puzzle while the next one loads.
        return state.copy(phase = Phase.Loading, board = null, displayedProgress = displayed)
    }

    /**
     * Guests load one puzzle at a time through guestService; only signed-in users prefetch.
     */
    private fun prefetchNextPuzzle() {
        if (isGuest) {
            return
        }
        // Started as soon as a puzzle is playing, and replaces any Deferred still held in the
        // field.
        prefetchedPuzzle = viewModelScope.async { service.getNextPuzzle(pathCode, worldCode) }
    }

    private fun advanceIfPending(skipAdvance: Boolean) {
        if (advancePending && !isRecording) {
            advancePending = false
            if (!skipAdvance) {
                dispatchEvent(Event.OnAdvance)
            }
        }
    }

    /** The position the last move was played from: the board with that move taken back. */
    private fun lastPositionBoardState(boardState: ChessBoardState): ChessBoardState {
        // The last history entry stores the position its move was played from, so its copy is the
        // board one move back.
        return ChessBoardState(boardState.latestPosition.history.last().positionCopy)
    }

    private fun scheduleEvent(delayMillis: Long, event: Event) {
        // Only one delayed event can wait at a time; scheduling a new one cancels the one before.
        scheduledJob?.cancel()
        scheduledJob = null
        scheduledJob = viewModelScope.launch {
            delay(delayMillis)
            dispatchEvent(event)
        }
    }

    private fun setAdvancePending(pending: Boolean) {
        advancePending = pending
    }

    /**
     * A Loaded puzzle becomes a fresh Playing attempt with nothing played and its clock started
     * now; every other result becomes a non-playing phase.
     */
    private fun phaseFor(result: PuzzleLoadState): Phase = when (result) {
        is PuzzleLoadState.Loaded -> {
            val puzzle = result.puzzle
            // themeHint is the speech text of the first theme whose text is not blank after
            // trimming, or null.
            val themeHint = puzzle.themes.firstNotNullOfOrNull { theme ->
                theme.speechText.trim().takeIf { it.isNotEmpty() }
            }
            // Turns the first theme name into a camel-case key, e.g. "back rank" -> "backRank".
            val words = Regex("[^\\p{Alnum}]+").split(puzzle.themes.firstOrNull()?.name ?: "")
                .filter { it.isNotEmpty() }
            // Another example: "Mate-in-2" splits into Mate, in and 2 and becomes "mateIn2"; no
            // theme name gives null.
            val puzzleTheme = words.firstOrNull()?.let { first ->
                first.lowercase(Locale.ROOT) + words.drop(1).joinToString("") { word ->
                    word.replaceFirstChar { it.titlecase(Locale.ROOT) }
                }
            }
            Phase.Playing(
                Attempt(
                    puzzleId = puzzle.id,
                    playerColor = puzzle.playerColor,
                    moves = puzzle.moves,
                    correctMoves = 0,
                    startTimeMs = timeProvider.now(),
                    hintUsed = false,
                    failureReported = false,
                    themeHint = themeHint,
                    puzzleRating = puzzle.rating,
                    puzzleTheme = puzzleTheme,
                ),
            )
        }
        // A generic failure offers a retry with a general message and no skip to repeat.
        PuzzleLoadState.GenericError -> Phase.LoadingError(R.string.network_error_please_try_again, null)
        // A network failure asks the player to check the connection.
        PuzzleLoadState.NetworkError -> Phase.LoadingError(R.string.network_error_check_connection, null)
        // A guest's empty load is the day's free puzzles used up.
        PuzzleLoadState.Empty -> if (isGuest) Phase.GuestLimitReached else Phase.LoadingError(R.string.network_error_please_try_again, null)
        // The daily limit ends solving for both guests and signed-in users.
        PuzzleLoadState.LimitReached -> Phase.DailyLimitReached
    }

    private fun trackHintShown(previous: Hint?, next: Hint?, attempt: Attempt) {
        // Only the first hint (piece) and the second (move) are tracked; tapping again on a full
        // hint, or getting no hint, returns without an event.
        val level = if (previous == null && next is Hint.Piece) {
            PuzzleHintTappedEvent.HintStage.FIRST
        } else if (previous is Hint.Piece && next is Hint.Move) {
            PuzzleHintTappedEvent.HintStage.SECOND
        } else {
            return
        }
        // The level comes from the current state; guest events carry neither level nor world.
        val levelNumber = container.stateFlow.value.reportedProgress?.levelNumber?.toString()
        tracker.trackEvent(
            PuzzleHintTappedEvent(
                level,
                if (isGuest) null else levelNumber,
                if (!isGuest) worldCode else null,
                attempt.puzzleId.toString(),
            ),
        )
    }

    private fun trackLevelCompleted(levelNumber: Int, attempt: Attempt, recorded: SolveOutcome.Recorded?) {
        // Signed-in only, and at most once per level number for this view model.
        if (!isGuest && lastCompletedLevel != levelNumber) {
            lastCompletedLevel = levelNumber
            // The event says whether a landmark was unlocked and, if so, which one.
            val landmark = recorded?.unlockedLandmark
            tracker.trackEvent(
                PuzzleLevelCompletedEvent(
                    levelNumber.toString(),
                    worldCode,
                    recorded?.reward?.stars,
                    recorded?.reward?.gems,
                    landmark != null,
                    landmark?.id,
                    landmark?.index,
                    PuzzleAttributes(
                        attempt.puzzleId.toString(),
                        attempt.puzzleTheme,
                        attempt.puzzleRating,
                        recorded?.newRating,
                    ),
                ),
            )
        }
    }

    private fun trackPuzzleFinished(isSolved: Boolean) {
        tracker.trackEvent(PuzzleCompletedEvent(isSolved, !isGuest))
    }

    private fun trackPuzzleStarted() {
        // Guests get only a generic start event, without counting tries.
        if (isGuest) {
            tracker.trackEvent(PuzzleStartedEvent(PuzzleStartedEvent.Source.PUZZLES_TAB))
            return
        }
        // Without reported progress nothing is counted or tracked.
        val progress = container.stateFlow.value.reportedProgress ?: return
        // The key is the level and the puzzle's position in it, e.g. level 3 with 2 done gives (3,
        // 3); each start at that position adds one.
        val key = progress.levelNumber to progress.completedPuzzles + 1
        attemptCounts[key] = (attemptCounts[key] ?: 0) + 1
        // The level-started event is sent only at the level's first puzzle and once per level
        // number.
        if (progress.completedPuzzles == 0 && lastStartedLevel != progress.levelNumber) {
            lastStartedLevel = progress.levelNumber
            tracker.trackEvent(
                PuzzleLevelStartedEvent(progress.levelNumber.toString(), worldCode, progress.puzzleCount),
            )
        }
    }

    private fun trackStepFailed(attempt: Attempt) {
        if (isGuest) {
            return
        }
        val progress = container.stateFlow.value.reportedProgress ?: return
        val position = progress.completedPuzzles + 1
        // Tries is trackPuzzleStarted's count for the same position, or 1 when none was counted.
        val tries = attemptCounts[progress.levelNumber to position] ?: 1
        tracker.trackEvent(
            PuzzleLevelStepFailedEvent(
                progress.levelNumber.toString(),
                worldCode,
                position,
                tries,
                PuzzleAttributes(
                    attempt.puzzleId.toString(),
                    attempt.puzzleTheme,
                    attempt.puzzleRating,
                    userDataStorage.rating,
                ),
            ),
        )
    }

    private fun recordAttempt(attempt: Attempt, isSolved: Boolean, advanceAfter: Boolean) {
        // Guests record only solves, through guestService.recordSolve() without a job; failures
        // are not recorded.
        if (isGuest) {
            if (isSolved) {
                dispatchEvent(
                    Event.OnAttemptRecorded(attempt.puzzleId, true, guestService.recordSolve(), null, null),
                )
            }
            if (advanceAfter) {
                dispatchEvent(Event.OnAdvance)
            }
            return
        }
        if (isSolved) {
            // Only solved attempts set isRecording and wait in pendingAttempts; failed ones are
            // sent without either.
            isRecording = true
            pendingAttempts[attempt.puzzleId] = attempt
        }
        // Measured when recording is requested, not when the chained job gets to run.
        val duration = (timeProvider.now() - attempt.startTimeMs).toDuration(DurationUnit.MILLISECONDS)
        val previous = recordJob
        recordJob = viewModelScope.launch {
            // Waits for the earlier recording, so results reach the service in order.
            previous?.join()
            val outcome = service.attemptPuzzle(
                attempt.puzzleId, pathCode, isSolved, attempt.correctMoves, duration.inWholeSeconds.toInt(),
            )
            // Recorded carries progress and reward; any other outcome becomes OnAttemptFailed,
            // which shows AttemptError.
            if (outcome is SolveOutcome.Recorded) {
                dispatchEvent(
                    Event.OnAttemptRecorded(attempt.puzzleId, isSolved, outcome.progress, outcome.reward, outcome),
                )
            } else {
                dispatchEvent(Event.OnAttemptFailed(attempt, isSolved))
            }
            // Advancing follows either outcome.
            if (advanceAfter) {
                dispatchEvent(Event.OnAdvance)
            }
        }
    }

    private fun cancelJobs() {
        // Clears the delayed event, the load and the prefetch together with their fields.
        advancePending = false
        scheduledJob?.cancel()
        scheduledJob = null
        loadJob?.cancel()
        loadJob = null
        prefetchedPuzzle?.cancel()
        prefetchedPuzzle = null
    }

    private fun cancelScheduledEvent() {
        scheduledJob?.cancel()
        scheduledJob = null
    }

    /** First hint highlights the piece to move, the second one the whole move. */
    private fun nextHint(current: Hint?, move: Move2?): Hint? = when (current) {
        // The first hint is the piece of the next move, or none when the line has no next move; a
        // Piece then widens to the whole move and a Move stays as it is.
        null -> move?.let { Hint.Piece(it) }
        is Hint.Piece -> Hint.Move(current.move)
        is Hint.Move -> current
    }

    private companion object {
        /**
         * Builds the initial state; without stored guest progress it is restored from the navigation arguments.
         */
        private fun initialState(
            guestService: SolveSession,
            savedStateHandle: SavedStateHandle,
            coachStorage: PieceTypeState,
        ): State {
            // Guest progress is used when user data is available; otherwise the navigation
            // arguments give it, only for a positive puzzle count. E.g. count 10, level 3,
            // completed 4 gives LevelProgress(3, 10, 4); a count of 0 or none gives null.
            val displayedProgress: LevelProgress? =
                (if (guestService.isUserDataAvailable()) guestService.progress() else null)
                    ?: savedStateHandle.get<Int>("arg_puzzle_count")
                        ?.takeIf { it > 0 }
                        ?.let { count ->
                            LevelProgress(
                                savedStateHandle.get<Int>("arg_level_number") ?: 0,
                                count,
                                savedStateHandle.get<Int>("arg_completed_puzzles") ?: 0,
                            )
                        }
            // Both progress fields start equal, so the first loadingState shows this same value.
            return State(
                phase = Phase.Loading,
                board = null,
                avatar = if (guestService.isUserDataAvailable()) {
                    // Default avatar for guests and a placeholder for signed-in users, as in the
                    // avatar flow fallback.
                    AnimatedAvatarState.LoadedAvatarState(Avatar.getDefault())
                } else {
                    AnimatedAvatarState.PlaceholderAvatarState
                },
                coach = coachStorage.getPieceType(),
                displayedProgress = displayedProgress,
                reportedProgress = displayedProgress,
                levelCompleted = false,
                balance = RewardsBalance.empty,
                settingsVisible = false,
                hintPromptVisible = false,
            )
        }
    }
    // endregion
}

/** How long the opponent waits before playing its move of the solution. */
internal const val opponentMoveDelay = 600L
