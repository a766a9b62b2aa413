/*
 * Drives the learn-to-play lesson screen as an event, reducer and action loop. The UI and this
 * view model send Events into a StateStore, whose reducer produces the next State plus a list of
 * Actions. The init block collects each action list, and handleAction turns every Action into a
 * side effect: a sound, a stored level, navigation, an analytics event or level generation.
 * Generation results are not written to state directly; they come back as new Events through
 * sendEvent, so each state change passes through the reducer. Scheduled work shares one pendingJob
 * slot, and every new schedule cancels the previous job before it launches.
 */
package com.cydario.lessons.presentation.learntoplay

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.GenericVariant
import com.cydario.R
import com.cydario.analytics.event.learntoplay.LearnToPlayLevelComplete
import com.cydario.analytics.event.learntoplay.LearnToPlayLevelStarted
import com.cydario.analytics.event.learntoplay.LearnToPlaySkipped
import com.cydario.analytics.event.learntoplay.LearnToPlaySource
import com.cydario.analytics.event.learntoplay.LearnToPlayTrackingData
import com.cydario.analytics.event.onboarding.SignupAmplitudeData
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.lessons.model.LearnToPlayLevelCompleteConfig
import com.cydario.lessons.model.LearnToPlayLevelConfig
import com.cydario.lessons.model.LessonLevel
import com.cydario.lessons.model.LessonLevelHolder
import com.cydario.lessons.model.LessonPositionGenerator
import com.cydario.lessons.model.LevelOverviewConfig
import com.cydario.lessons.navigation.LessonsNavigator
import com.cydario.onboarding.model.OnboardingStorage
import com.cydario.utils.StateStore
import com.cydario.utils.analytics.AnalyticsScreen
import com.cydario.utils.interfaces.SoundPlayer
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.navigation.AnalyticsNavigator
import com.cydario.utils.navigation.ScreenNavigator
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * lessonsRouter and botsRouter are both used together when leaving the flow, while
 * onboardingRouter serves the signup and onboarding actions.
 */
internal class LearnToPlayViewModel(
    stateReducer: LearnToPlayReducer,
    private val soundPlayer: SoundPlayer,
    private val storage: LessonLevelHolder,
    private val levelGenerator: LessonPositionGenerator,
    internal val lessonsRouter: LessonsNavigator,
    private val botsRouter: ScreenNavigator,
    private val onboardingRouter: AnalyticsNavigator,
    private val amplitudeTracker: AmplitudeTracker,
    private val userDataStorage: UserProfile,
    private val onboardingTrackingDataProvider: OnboardingStorage
) : ViewModel() {

    /**
     * Events come from two places: the screen itself, and the generation helpers below, which send
     * the four *Generated events back once their config or position is built.
     */
    sealed class Event {
        data class OnCreate(val mode: ScreenMode) : Event()
        data object OnBackPressed : Event()
        data object OnButtonClick : Event()
        data object Rewind : Event()
        data class OnBoardSettled(val boardState: ChessBoardState) : Event()
        data object OnCompleteScreenClicked : Event()
        data object OnTryItClick : Event()
        data object OnPopupClosed : Event()
        data object OnPopupButtonClicked : Event()
        data object OnUpgradeModalCtaClicked : Event()
        data object OnUpgradeModalDismissed : Event()
        data class OnLevelOverviewGenerated(
            val config: LevelOverviewConfig,
            val mode: ScreenMode,
        ) : Event()

        data class OnLevelCompleteGenerated(
            val config: LearnToPlayLevelCompleteConfig,
            val isGuest: Boolean,
        ) : Event()

        data class OnNewPositionGenerated(
            val position: GenericVariant<*>
        ) : Event()

        data class OnConfigGenerated(
            val config: LearnToPlayLevelConfig,
            val position: GenericVariant<*>
        ) : Event()
    }

    /**
     * Every phase carries level, screenMode and popupState, so the reducer can read or change them
     * without first checking which phase it is in.
     */
    sealed class State {
        abstract val level: LessonLevel
        abstract val screenMode: ScreenMode
        abstract val popupState: PopupState

        /**
         * Holds fixed defaults that apply until OnCreate supplies the real mode.
         */
        data object Initial : State() {
            override val level = LessonLevel.KING
            override val screenMode = ScreenMode.Lessons
            override val popupState = PopupState.None
        }

        data class LevelOverview(
            override val level: LessonLevel,
            override val screenMode: ScreenMode,
            override val popupState: PopupState,
            val config: LevelOverviewConfig,
        ) : State()

        /**
         * Keeps initialPosition next to the live boardState, so the screen can still reach the
         * position the level began with after the board has changed.
         */
        data class Level(
            override val level: LessonLevel,
            override val screenMode: ScreenMode,
            override val popupState: PopupState,
            val config: LearnToPlayLevelConfig,
            val positionNumber: Int,
            val initialPosition: GenericVariant<*>,
            val boardState: ChessBoardState,
            val boardEnabled: Boolean,
        ) : State()

        data class LevelComplete(
            override val level: LessonLevel,
            override val screenMode: ScreenMode,
            override val popupState: PopupState,
            val config: LearnToPlayLevelCompleteConfig,
        ) : State()
    }

    /**
     * Actions are side effects requested by the reducer. The Schedule* variants run as the single
     * cancellable pendingJob, and CancelScheduledAction clears that slot without starting new
     * work.
     */
    sealed class Action {
        data class GenerateLevelWithConfig(val level: LessonLevel) : Action()
        data class GenerateOverview(val mode: ScreenMode) : Action()
        data class ScheduleGenerateLevelOverview(val level: LessonLevel, val mode: ScreenMode) : Action()
        data class ScheduleGenerateLevelComplete(val level: LessonLevel) : Action()
        data class ScheduleGeneratePosition(val level: LessonLevel, val currentPosition: GenericVariant<*>) : Action()
        data class StoreLevel(val level: LessonLevel) : Action()
        data class TrackLevelStarted(val level: LessonLevel, val screenMode: ScreenMode) : Action()
        data class TrackLevelComplete(val level: LessonLevel, val screenMode: ScreenMode) : Action()
        data class TrackSkipped(val level: LessonLevel, val screenMode: ScreenMode) : Action()
        data object ScheduleRewind : Action()
        data object ScheduleClose : Action()
        data object ScheduleContinueOnboarding : Action()
        data object CancelScheduledAction : Action()
        data object NavigateToSignup : Action()
        data object ContinueOnboarding : Action()
        data object Close : Action()
        data object PlayWrong : Action()
        data object PlayStarCapture : Action()
        data object PlayLevelComplete : Action()
    }

    sealed class PopupState {
        data object None : PopupState()
        data object SkipTutorial : PopupState()
        data object RestartTutorial : PopupState()
        data object UpgradeModal : PopupState()
    }

    /**
     * Each mode pairs a title string with an icon drawable, so the reducer only stores the mode
     * and the UI reads both resources from it.
     */
    sealed class ScreenMode(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int) {
        data object Lessons : ScreenMode(R.string.restart_learn_to_play, R.drawable.ic_arrow_turn_counter)
        data object Onboarding : ScreenMode(R.string.skip_tutorial, R.drawable.ic_arrow_stroke_right)
    }

    /**
     * Read-only view of the store's state; changes happen only through sendEvent.
     */
    val state: StateFlow<State>
        get() = stateStore.state

    /**
     * At most one scheduled coroutine is kept here; replacing it always goes through
     * cancelPendingStatic first, so an earlier scheduled job cannot deliver its event after a
     * newer one starts.
     */
    private var pendingJob: Job? = null

    /**
     * The cast widens the initial value to State, so the store's type parameter is State rather
     * than the Initial object type.
     */
    internal val stateStore = StateStore(
        logTag = "LearnToPlayViewModel",
        scope = viewModelScope,
        initialState = State.Initial as State,
        reducer = stateReducer::reduce
    )

    init {
        // Every batch of actions emitted by the reducer is handled in order
        stateStore.actions
            .onEach { actions ->
                actions.forEach { action ->
                    handleAction(action)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Also used internally by the generation helpers, so results re-enter the same reducer path as
     * UI events.
     */
    fun sendEvent(event: Event) = stateStore.dispatchEvent(event)

    /**
     * Runs for each action in the order the reducer emitted it. Unscheduled branches such as
     * GenerateLevelWithConfig and GenerateOverview run synchronously and dispatch their result
     * event before the next action in the batch is handled.
     */
    private fun handleAction(action: Action) {
        when (action) {
            is Action.PlayLevelComplete -> soundPlayer.playLevelComplete()
            is Action.PlayStarCapture -> soundPlayer.playStarCapture()
            is Action.PlayWrong -> soundPlayer.playIllegal()
            is Action.NavigateToSignup -> onboardingRouter.trackEvent(AnalyticsScreen.LEARN_HOME)
            is Action.StoreLevel -> storage.level = action.level
            is Action.GenerateLevelWithConfig -> generateLevelWithConfig(action)
            is Action.GenerateOverview -> generateOverview(action)
            is Action.CancelScheduledAction -> cancelPendingStatic()
            is Action.ScheduleGenerateLevelComplete -> scheduleGenerateLevelComplete(action)
            is Action.ScheduleGenerateLevelOverview -> scheduleGenerateLevelOverview(action)
            is Action.ScheduleGeneratePosition -> scheduleGeneratePosition(action)
            is Action.ScheduleClose -> scheduleClose()
            is Action.ScheduleContinueOnboarding -> scheduleContinueOnboarding()
            is Action.ScheduleRewind -> scheduleRewind()
            is Action.ContinueOnboarding -> onboardingRouter.openSettings()
            is Action.Close -> exitLearnToPlay()
            is Action.TrackSkipped ->
                amplitudeTracker.trackEvent(LearnToPlaySkipped(buildTrackingEvent(action.level, action.screenMode)))
            is Action.TrackLevelComplete ->
                amplitudeTracker.trackEvent(LearnToPlayLevelComplete(buildTrackingEvent(action.level, action.screenMode)))
            is Action.TrackLevelStarted ->
                amplitudeTracker.trackEvent(LearnToPlayLevelStarted(buildTrackingEvent(action.level, action.screenMode)))
        }
    }

    /**
     * Passes null as the current position because this starts a fresh level;
     * ScheduleGeneratePosition passes the board's current position instead.
     */
    private fun generateLevelWithConfig(action: Action.GenerateLevelWithConfig) {
        val config = levelGenerator.buildLevel(action.level)
        val position = levelGenerator.generatePosition(action.level, null)
        sendEvent(Event.OnConfigGenerated(config, position))
    }

    /**
     * Takes the level from storage rather than from the action, so it shows whatever the most
     * recent StoreLevel action saved.
     */
    private fun generateOverview(action: Action.GenerateOverview) {
        val level = storage.level
        val config = LessonPositionGenerator.createLevelInfo(level)
        sendEvent(Event.OnLevelOverviewGenerated(config, action.mode))
    }

    /**
     * Launched as pendingJob, so a later schedule or a CancelScheduledAction drops the completion
     * screen before it is dispatched.
     */
    private fun scheduleGenerateLevelComplete(action: Action.ScheduleGenerateLevelComplete) {
        cancelPendingStatic()
        pendingJob = viewModelScope.launch {
            sendEvent(
                Event.OnLevelCompleteGenerated(
                    levelGenerator.buildCompleteLevel(action.level),
                    userDataStorage.isVerified

                )
            )
        }
    }

    /**
     * The invokable object gets this view model and the whole action, so it can reach both the
     * level and the mode; because it runs inside pendingJob, cancelling the slot stops it.
     */
    private fun scheduleGenerateLevelOverview(action: Action.ScheduleGenerateLevelOverview) {
        cancelPendingStatic()
        pendingJob = viewModelScope.launch { DelayedLessonDisplay(this@LearnToPlayViewModel, action)() }
    }

    /**
     * The current position goes to the generator together with the level, so the next position is
     * built from the board as it stands.
     */
    private fun scheduleGeneratePosition(action: Action.ScheduleGeneratePosition) {
        cancelPendingStatic()
        pendingJob = viewModelScope.launch {
            sendEvent(Event.OnNewPositionGenerated(levelGenerator.generatePosition(action.level, action.currentPosition)))
        }
    }

    /**
     * Close, rewind and continue-onboarding all follow the same pattern: cancel the previous job,
     * then run a helper object bound to this view model as the new pending job.
     */
    private fun scheduleClose() {
        cancelPendingStatic()
        pendingJob = viewModelScope.launch { CloseAfterDelay(this@LearnToPlayViewModel)() }
    }

    private fun scheduleRewind() {
        cancelPendingStatic()
        pendingJob = viewModelScope.launch { RewindAfterDelay(this@LearnToPlayViewModel)() }
    }

    private fun scheduleContinueOnboarding() {
        cancelPendingStatic()
        pendingJob = viewModelScope.launch { ContinueOnboardingAfterDelay(this@LearnToPlayViewModel)() }
    }

    /**
     * Setting the slot to null after cancel lets later calls run safely even when nothing is
     * pending.
     */
    private fun cancelPendingStatic() {
        pendingJob?.cancel()
        pendingJob = null
    }

    /**
     * Both routers are called in turn: first the lessons back stack is popped, then the bots
     * navigator goes back.
     */
    internal fun exitLearnToPlay() {
        lessonsRouter.popBackStack()
        botsRouter.goBack()
    }

    /**
     * Collects the shared payload for the started, complete and skipped analytics events from the
     * user profile, the level, the screen mode and the onboarding storage.
     */
    private fun buildTrackingEvent(level: LessonLevel, mode: ScreenMode): LearnToPlayTrackingData {
        val isAuthenticated: Boolean = !userDataStorage.isVerified

        // Converts the zero-based enum position to a one-based number, so the first LessonLevel
        // constant (ordinal 0) is reported as level 1.
        val levelNumber: Int = level.ordinal + 1

        val code: String = level.getLevel()

        // The when needs no else branch because ScreenMode is sealed and both of its objects are
        // covered.
        val source: LearnToPlaySource = when (mode) {
            ScreenMode.Lessons -> LearnToPlaySource.LESSONS_HOME
            ScreenMode.Onboarding -> LearnToPlaySource.ONBOARDING
        }

        // May be null; the nullable value is passed on unchanged as onboardingTrackingData.
        val data: SignupAmplitudeData? = onboardingTrackingDataProvider.amplitudeData

        return LearnToPlayTrackingData(
            isAuthenticated = isAuthenticated,
            level = levelNumber,
            code = code,
            source = source,
            onboardingTrackingData = data
        )
    }
}
