/*
 * Runs the lesson test screen as a state machine. UI actions and network results enter as Events,
 * and the reducer turns the current State and each event into a new State plus a list of Effects.
 * The init block performs those effects in order. Network effects launch coroutines whose results
 * or failures come back as further events. Volume effects go to a channel the UI reads, and the
 * remaining effects call analytics or navigation directly.
 */
package com.cydario.lessons.presentation.test

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import com.dorvolio.entities.Color2
import com.cydario.analytics.event.lessons.LessonCompleteEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.api.lesson.LessonCompletionStatus
import com.cydario.api.lesson.LessonDetailsItem
import com.cydario.api.lesson.LessonMoveItem
import com.cydario.api.lesson.LessonMoveRecordItem
import com.cydario.api.lesson.LessonTopicItem
import com.cydario.api.v1.users.lessons.LessonRepository
import com.cydario.chessboard.getEmptyPosition
import com.cydario.lessons.navigation.LessonsNavigator
import com.cydario.rewards.data.RewardGameType
import com.cydario.rewards.data.RewardsService
import com.cydario.rewards.model.RewardsBalance
import com.cydario.utils.StateStore
import com.cydario.utils_ui.StringResource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The reducer is only handed to the store; this class owns the store and the loop that carries out
 * the effects.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class LessonsTestViewModel(
    stateReducer: LessonReducer,
    private val lessonsService: LessonRepository,
    private val lessonsRouter: LessonsNavigator,
    private val analyticsTracker: AmplitudeTracker,
    private val rewardsService: RewardsService,
) : ViewModel() {

    /**
     * The cast to State widens the store's type parameter, so the reducer may return any State
     * variant rather than only Idle.
     */
    private val store = StateStore(
        logTag = "LessonsTestViewModel",
        scope = viewModelScope,
        initialState = State.Idle as State,
        reducer = stateReducer::reduce,
    )

    /**
     * A Channel created without a capacity is a rendezvous channel. Each send of a volume effect
     * suspends the effect loop until the UI collects it, so later effects wait behind it.
     */
    private val eventChannel = Channel<Effect.VolumeEffect>()

    /**
     * The collection runs in viewModelScope, so it starts when the ViewModel is constructed and
     * stops when the ViewModel is cleared.
     */
    init {
        // Each reduction yields a list of effects; handle them one by one in order
        store.actions
            .map { it.asFlow() }
            .flattenConcat()
            .onEach {
                when (it) {
                    is Effect.LoadTopic -> {
                        // Launching a new coroutine keeps the effect loop from blocking on network
                        // calls. Several requests can therefore be in flight at once, and their
                        // result events may reach the store in any order.
                        viewModelScope.launch {
                            try {
                                store.dispatchEvent(Event.TopicLoaded(lessonsService.getLessonTopic(it.topicId)))
                            } catch (e: Exception) {
                                // Failures are not handled here; they go back through the store so
                                // the reducer decides how the screen reacts.
                                store.dispatchEvent(Event.OnError(e))
                            }
                        }
                    }
                    is Effect.ReloadLesson -> {
                        viewModelScope.launch {
                            try {
                                store.dispatchEvent(Event.LessonReloaded(lessonsService.getLessonDetails(it.lessonId)))
                            } catch (e: Exception) {
                                store.dispatchEvent(Event.OnError(e))
                            }
                        }
                    }
                    is Effect.RecordMove -> {
                        viewModelScope.launch {
                            try {
                                // The move is recorded first, and the rewards preview runs only
                                // after that call succeeds. If the preview throws, OnError is
                                // dispatched and no MoveRecorded event is sent, even though the
                                // move was already recorded.
                                val moveRecord = lessonsService.recordMove(it.positionId, it.move)
                                // The rewards preview is only fetched for the final move. For
                                // example, isLastMove = false produces MoveRecorded(record, null).
                                val rewardsBalance = if (it.isLastMove) rewardsService.rewardsPreview(RewardGameType.LESSON, it.lessonId, null) else null
                                store.dispatchEvent(Event.MoveRecorded(moveRecord, rewardsBalance))
                            } catch (e: Exception) {
                                store.dispatchEvent(Event.OnError(e))
                            }
                        }
                    }
                    is Effect.RecordHint -> {
                        viewModelScope.launch {
                            try {
                                // The result is discarded and no success event follows, so the
                                // reducer only hears about a hint record when it fails.
                                lessonsService.recordHint(it.positionId)
                            } catch (e: Exception) {
                                store.dispatchEvent(Event.OnError(e))
                            }
                        }
                    }
                    is Effect.TrackAnalyticsEvent -> analyticsTracker.trackEvent(
                        it.event
                    )
                    // Navigation runs directly on the collecting coroutine, in order with the
                    // other effects.
                    Effect.NavigateHome -> lessonsRouter.navigateHome()
                    is Effect.VolumeEffect -> eventChannel.send(it)
                }
            }.launchIn(viewModelScope)
    }

    /**
     * The single entry point for UI events. Every change to the state goes through the store's
     * reducer.
     */
    fun send(event: Event) = store.dispatchEvent(event)

    /**
     * receiveAsFlow hands each volume effect to exactly one collector. If several collectors are
     * active, they split the effects between them rather than each receiving every one.
     */
    val effects: Flow<Effect.VolumeEffect>
        get() = eventChannel.receiveAsFlow()

    val state: StateFlow<State>
        get() = store.state

    /**
     * Holds everything the screen renders and is shared by every non-idle State. The defaults
     * describe an empty, disabled board with no buttons, comment or audio.
     */
    data class ScreenMetadata(
        val lessonDetails: LessonDetailsItem,
        val state: ChessBoardState = ChessBoardState(getEmptyPosition()),
        val lessonProgress: Int = 0,
        val color: Color2 = Color2.WHITE,
        val side: SideFilter = SideFilter.NONE,
        val chessboardEnabled: Boolean = false,
        val isBoardFlipped: Boolean = false,
        val hintedSquares: String = "",
        val commentIconRes: Int = 0,
        val comment: StringResource = StringResource.ofText(""),
        val description: StringResource = StringResource.ofText(""),
        val continueButtonVisible: Boolean = false,
        val retryButtonVisible: Boolean = false,
        val loadingButtonVisible: Boolean = false,
        val goBackButtonVisible: Boolean = false,
        val audioDisabledManually: Boolean = false,
        val audioState: AudioState = AudioState.Unavailable,
        val lessonStatus: LessonCompletionStatus? = null,
        val lessonScore: Int? = null,
        val rewardsBalance: RewardsBalance? = null,
    )

    sealed class State {
        /**
         * Every variant exposes the metadata, but reading it from Idle throws. Callers must
         * therefore rule out Idle before they access it.
         */
        abstract val metadata: ScreenMetadata

        data object Idle : State() {
            override val metadata: ScreenMetadata
                get() = error("We shouldn't request metadata from the Idle state")
        }

        data class LoadingTopic(
            override val metadata: ScreenMetadata
        ) : State()

        /**
         * These are the states that exist only after a topic has loaded, so each of them carries
         * that topic.
         */
        sealed class TopicState : State() {
            abstract val topic: LessonTopicItem

            /**
             * moveRecord is nullable, so these states can exist before any server record of the
             * move is available.
             */
            data class CommentOnlyMove(
                override val metadata: ScreenMetadata,
                override val topic: LessonTopicItem,
                val moveRecord: LessonMoveRecordItem?,
            ) : TopicState()

            data class MoveCommentary(
                override val metadata: ScreenMetadata,
                override val topic: LessonTopicItem,
                val move: LessonMoveItem,
                val moveRecorded: Boolean,
                val moveRecord: LessonMoveRecordItem?,
            ) : TopicState()

            data class FreeMove(
                override val metadata: ScreenMetadata,
                override val topic: LessonTopicItem,
            ) : TopicState()

            data class UserMove(
                override val metadata: ScreenMetadata,
                override val topic: LessonTopicItem,
                val hintState: HintState,
            ) : TopicState()

            data class ResponseMove(
                override val metadata: ScreenMetadata,
                override val topic: LessonTopicItem,
                val move: LessonMoveItem,
                val moveRecord: LessonMoveRecordItem?,
            ) : TopicState()
        }

        /**
         * Holds only metadata. The reload result comes back as a LessonReloaded event, which is
         * produced by the ReloadLesson effect.
         */
        data class ReloadingLesson(
            override val metadata: ScreenMetadata
        ) : State()

        data class LessonComplete(
            override val metadata: ScreenMetadata,
            val score: Int,
            val rewardsBalance: RewardsBalance?,
        ) : State() {
            /**
             * This is false both when no balance was fetched and when the balance reports no
             * rewards.
             */
            val isRewardEarned: Boolean get() = rewardsBalance?.hasRewards() == true
            /**
             * Pass status is read from the shared metadata rather than from score.
             */
            val isPassed: Boolean get() = metadata.lessonStatus == LessonCompletionStatus.PASSED
        }

        data class Error(override val metadata: ScreenMetadata) : State()

        /**
         * Lets the reducer update the shared screen fields without knowing which variant is
         * current. Idle ignores the argument and returns itself. A new State subclass needs a
         * branch here, because this when expression must cover every variant.
         */
        internal fun withMetadata(metadata: ScreenMetadata): State {
            return when (this) {
                Idle -> this
                is LoadingTopic -> copy(metadata = metadata)
                is TopicState.CommentOnlyMove -> copy(metadata = metadata)
                is TopicState.MoveCommentary -> copy(metadata = metadata)
                is TopicState.FreeMove -> copy(metadata = metadata)
                is TopicState.UserMove -> copy(metadata = metadata)
                is TopicState.ResponseMove -> copy(metadata = metadata)
                is LessonComplete -> copy(metadata = metadata)
                is Error -> copy(metadata = metadata)
                is ReloadingLesson -> copy(metadata = metadata)
            }
        }
    }

    /**
     * Events come from two sources: UI lifecycle and clicks sent through send, and results that
     * the effect loop dispatches itself.
     */
    sealed class Event {
        data class OnCreate(
            val lessonDetails: LessonDetailsItem,
            val soundEnabled: Boolean,
        ) : Event()

        data object OnStart : Event()
        data object OnStop : Event()
        data object OnBackPressed : Event()
        data object OnLessonBackClick : Event()
        data object OnContinueClick : Event()
        data object OnRetryClick : Event()
        data object OnHintClick : Event()
        data object OnHintClosed : Event()
        data object OnHintDeductionClosed : Event()
        data object OnHintDeductionAccepted : Event()
        /**
         * Carries the board state the UI reports once the board has settled.
         */
        data class OnBoardSettled(val newState: ChessBoardState) : Event()
        data class OnAudioClick(val volumeMinimal: Boolean) : Event()
        data object OnAudioFinished : Event()

        /**
         * This event and the ones below are dispatched by the effect loop in init, not by the UI.
         */
        data class TopicLoaded(val topic: LessonTopicItem) : Event()
        /**
         * rewardsBalance is non-null only when the recorded move was flagged as the last move.
         */
        data class MoveRecorded(
            val moveRecord: LessonMoveRecordItem,
            val rewardsBalance: RewardsBalance?,
        ) : Event()

        data class OnError(val exception: Exception) : Event()
        data class LessonReloaded(val lessonDetails: LessonDetailsItem) : Event()
    }

    /**
     * Bundles what a hint needs: the position to record it against through RecordHint, the hint
     * text, and optional audio for both the hint and the lesson.
     */
    data class HintMetadata(
        val positionId: String,
        val hint: String,
        val hintAudio: String?,
        val lessonAudio: String?,
    )

    /**
     * Effects are side effects the reducer requests. The init loop performs them in the order the
     * reducer lists them.
     */
    sealed class Effect {
        data class LoadTopic(val topicId: String) : Effect()
        /**
         * lessonId is used only for the rewards preview, and isLastMove decides whether that
         * preview runs.
         */
        data class RecordMove(
            val positionId: String,
            val move: String,
            val lessonId: String,
            val isLastMove: Boolean,
        ) : Effect()

        data class RecordHint(val positionId: String) : Effect()
        data class ReloadLesson(val lessonId: String) : Effect()
        data class TrackAnalyticsEvent(val event: LessonCompleteEvent) : Effect()
        data object NavigateHome : Effect()

        /**
         * VolumeEffect is the only kind of effect that reaches the UI through the effects flow.
         */
        sealed class VolumeEffect : Effect() {
            data object IncreaseVolume : VolumeEffect()
        }
    }

    /**
     * Tracks audio playback for the screen. Unavailable carries no URL; the other states keep the
     * URL so playback can be started again.
     */
    sealed class AudioState {
        data object Unavailable : AudioState()

        /**
         * shouldResume records whether playback should restart once the screen returns.
         */
        data class Stopped(val url: String, val shouldResume: Boolean) : AudioState()

        data class Playing(val url: String) : AudioState()
    }

    /**
     * Every hint state except Unavailable carries the same HintMetadata, so the hint data survives
     * each transition between them.
     */
    sealed class HintState {
        data class Available(val hint: HintMetadata) : HintState()

        data object Unavailable : HintState()

        data class Displayed(val hint: HintMetadata) : HintState()

        data class DeductionConfirmation(val hint: HintMetadata) : HintState()

        data class Closed(val hint: HintMetadata) : HintState()
    }
}
