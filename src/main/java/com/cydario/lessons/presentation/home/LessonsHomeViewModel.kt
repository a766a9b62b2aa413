/*
 * Runs a lesson home screen through a reducer-driven store. UI events go in through dispatch, the
 * reducer passed in updates the state, and the store emits groups of effects, which the init
 * collector handles one at a time. Lesson loads and restarts call the repository in coroutines and
 * send their results back to the store as events. Navigation and analytics effects call the
 * routers and tracker directly, and view effects reach the UI through a channel. The upgrade title
 * is kept as a separate StateFlow.
 */
package com.cydario.lessons.presentation.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.analytics.event.lessons.LessonStartEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.api.lesson.LessonDetailsItem
import com.cydario.api.lesson.LessonListItem
import com.cydario.api.v1.users.lessons.LessonRepository
import com.cydario.lessons.navigation.LessonsNavigator
import com.cydario.upgrade.model.UpgradeCtaProviderImpl
import com.cydario.utils.StateStore
import com.cydario.utils.navigation.UpgradeNavigator
import com.cydario.utils.upgrade.UpgradeEventData
import com.cydario.utils.user.LevelItem
import com.cydario.utils.user.LevelPiece
import com.cydario.utils_ui.StringResource
import com.cydario.utils_ui.upgradeTitle
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class LessonsHomeViewModel(
    internal val lessonsService: LessonRepository,
    stateReducer: LessonsReducer,
    private val lessonsRouter: LessonsNavigator,
    private val upgradeRouter: UpgradeNavigator,
    private val analyticsTracker: AmplitudeTracker,
    upgradeCtaProvider: UpgradeCtaProviderImpl,
) : ViewModel() {

    /**
     * The store starts in IdleState. The cast widens the state type to State so the reducer can
     * return any subclass.
     */
    internal val stateStore = StateStore("LessonsHomeViewModel", viewModelScope, State.IdleState as State, reducer = stateReducer::reduce)

    /**
     * Holds the most recent single-lesson load or restart. Each new one cancels the previous one,
     * so at most one of them reports back.
     */
    private var job: Job? = null
    /**
     * The initial value comes from the upgrade flow's current value, so the StateFlow has a title
     * before the first mapped emission. Eagerly starts collecting as soon as the ViewModel is
     * created.
     */
    private val messages = upgradeCtaProvider.getUpgradeFlow().map { it.upgradeTitle }.stateIn(viewModelScope, SharingStarted.Eagerly, upgradeCtaProvider.getUpgradeFlow().value.upgradeTitle)

    /**
     * flatMapConcat finishes one batch before taking the next. Because processEffect can suspend
     * on the channel send, later effects wait until the UI has received a view effect.
     */
    init {
        // Effects arrive in batches; handle them one by one
        stateStore.actions.flatMapConcat { it.asFlow() }.onEach { processEffect(it) }.launchIn(viewModelScope)
    }

    /**
     * Has default capacity, so send suspends until a collector of getEffects takes the value.
     * receiveAsFlow hands each effect to only one collector.
     */
    private val eventChannel = Channel<Effect.ViewEffect>()

    fun dispatch(event: Event) = stateStore.dispatchEvent(event)

    fun getState() = stateStore.state

    fun getMessages() = messages

    fun getEffects() = eventChannel.receiveAsFlow()

    /**
     * runCatching also catches cancellation. ensureActive then rethrows it, so a cancelled load
     * dispatches neither LessonLoaded nor OnLessonLoadError.
     */
    private fun launchLoadLesson(effect: Effect.LoadLesson) {
        job?.cancel()
        job = viewModelScope.launch {
            val lessonLoadResult = runCatching { lessonsService.getLessonDetails(effect.lessonId) }
            ensureActive()
            if (lessonLoadResult.isSuccess) {
                stateStore.dispatchEvent(Event.LessonLoaded(lessonLoadResult.getOrThrow()))
            } else {
                stateStore.dispatchEvent(Event.OnLessonLoadError(effect.lessonId))
            }
        }
    }

    /**
     * Resets the lesson and then fetches it again, both inside one runCatching. A failure in
     * either step dispatches OnLessonLoadError with the same id. Because it uses the shared job, a
     * restart cancels a pending load, and a load cancels a pending restart.
     */
    private fun restartLesson(effect: Effect.RestartLesson) {
        job?.cancel()
        job = viewModelScope.launch {
            val lessonLoadResult = runCatching {
                lessonsService.resetLesson(effect.id)
                lessonsService.getLessonDetails(effect.id)
            }
            ensureActive()
            if (lessonLoadResult.isSuccess) {
                stateStore.dispatchEvent(Event.OnLessonRestarted(lessonLoadResult.getOrThrow()))
            } else {
                stateStore.dispatchEvent(Event.OnLessonLoadError(effect.id))
            }
        }
    }

    /**
     * Every effect type is handled in this when. LoadAllLessons is launched outside job, so a
     * later load or restart does not cancel it. The upgrade event's lesson level is the level
     * piece, a space, and the level number.
     */
    private suspend fun processEffect(effect: Effect) {
        when (effect) {
            is Effect.ViewEffect -> eventChannel.send(effect)
            is Effect.LoadLesson -> launchLoadLesson(effect)
            is Effect.RestartLesson -> restartLesson(effect)
            Effect.LoadAllLessons -> viewModelScope.launch { loadLessonsCoroutine(this@LessonsHomeViewModel) }
            is Effect.NavigateToVideo -> lessonsRouter.showLessonVideo(effect.lesson)
            is Effect.NavigateToTest -> lessonsRouter.showLessonTest(effect.lesson)
            // In this ViewModel, this effect only hides the toolbar.
            Effect.NavigateToLearnToPlay -> lessonsRouter.setToolbarVisible(false)
            is Effect.NavigateToUpgrade -> upgradeRouter.onUpgradeEvent(
                UpgradeEventData.Lesson(lessonLevel = "${effect.level.piece} ${effect.level.number}"),
            )
            is Effect.TrackAnalyticsEvent -> analyticsTracker.trackEvent(effect.event)
        }
    }

    internal sealed class State {

        abstract val metadata: ScreenMetadata

        /**
         * True only for ListState and PopupState, which are the two states that carry real
         * metadata.
         */
        val isLoadableState: Boolean
            get() = when (this) {
                IdleState,
                LoadingState,
                is ErrorState,
                -> false

                is ListState,
                is PopupState,
                -> true
            }

        /**
         * Reading metadata in Idle, Loading or Error throws. Callers must check isLoadableState
         * before they read it.
         */
        data object IdleState : State() {
            override val metadata: ScreenMetadata
                get() = throw IllegalStateException("We shouldn't access metadata from the Idle state")
        }

        data object LoadingState : State() {
            /**
             * Loading shows a single LearnToPlayButtonItem as its placeholder list.
             */
            val placeholders = listOf(LessonsDisplayItem.LearnToPlayButtonItem)

            override val metadata: ScreenMetadata
                get() = throw IllegalStateException("We shouldn't access metadata from the Loading state")
        }

        data class ErrorState(
            val message: StringResource,
            val iconVisible: Boolean,
        ) : State() {
            override val metadata: ScreenMetadata
                get() = throw IllegalStateException("We shouldn't access metadata from the Error state")
        }

        data class ListState(override val metadata: ScreenMetadata) : State()

        data class PopupState(
            override val metadata: ScreenMetadata,
            val popupMetadata: PopupMetadata,
        ) : State()
    }

    /**
     * Events come from the UI and from the load coroutines above. The reducer turns each event
     * into a new state and a batch of effects.
     */
    internal sealed class Event {
        data object OnButtonClicked : Event()
        data object OnLearnToPlayClicked : Event()
        data object OnResume : Event()
        data object OnLessonRetryClicked : Event()
        data object OnPopupClosed : Event()
        data object OnCreate : Event()
        data object OnRefresh : Event()
        data object OnBottomBarMenuItemSelectedAgain : Event()
        data object OnUpgradeModalCtaClicked : Event()

        data class OnHeaderClicked(val clickedLevel: LevelPiece) : Event()
        data class AllLessonsLoaded(val allLessons: List<LessonListItem>, val currentLesson: LessonDetailsItem) : Event()
        data class LessonLoaded(val lessonDetails: LessonDetailsItem) : Event()
        data class OnAllLessonsLoadError(val throwable: Throwable) : Event()
        data class OnTokenClicked(val clickedPosition: Int) : Event()
        data class OnLevelPreviewSelected(val level: LevelItem) : Event()
        data class OnLessonLoadError(val lessonId: String) : Event()
        data class OnLessonRestarted(val lesson: LessonDetailsItem) : Event()
    }

    /**
     * Only ViewEffect subclasses reach the UI. Every other effect is handled inside processEffect.
     */
    internal sealed class Effect {

        sealed class ViewEffect : Effect() {
            data class ScrollToPosition(val position: Int) : ViewEffect()
        }

        data class LoadLesson(val lessonId: String) : Effect()
        data class RestartLesson(val id: String) : Effect()
        data class TrackAnalyticsEvent(val event: LessonStartEvent) : Effect()
        data class NavigateToVideo(val lesson: LessonDetailsItem) : Effect()
        data class NavigateToTest(val lesson: LessonDetailsItem) : Effect()
        data object LoadAllLessons : Effect()
        data object NavigateToLearnToPlay : Effect()
        data class NavigateToUpgrade(val level: LevelItem) : Effect()
    }

    /**
     * The content shared by ListState and PopupState, so opening or closing a popup keeps the
     * list, the current lesson and the level button.
     */
    internal data class ScreenMetadata(
        val isLoading: Boolean,
        val lessons: List<LessonsDisplayItem>,
        val currentLesson: LessonDetailsItem,
        val levelSelection: LevelButton,
    )

    /**
     * Describes which popup PopupState shows over the list.
     */
    internal sealed class PopupMetadata {
        data class LevelPreviewPopup(
            val level: LevelPiece,
            val previews: List<LevelPreviewDisplayItem>,
        ) : PopupMetadata()

        data class UpgradeModalPopup(val level: LevelItem) : PopupMetadata()

        data object LessonRetryPopup : PopupMetadata()

        data object ErrorPopup : PopupMetadata()
    }

    /**
     * The level action button. position and buttonTitle go to the base constructor, while each
     * subclass supplies lessonId.
     */
    internal sealed class LevelButton(
        open val position: Int,
        open val buttonTitle: LessonsActionLabel,
    ) {

        abstract val lessonId: String

        /**
         * Always labelled LOADING while the lesson with lessonId is being fetched.
         */
        data class LoadingButton(
            override val position: Int,
            override val lessonId: String,
        ) : LevelButton(position, LessonsActionLabel.LOADING)

        /**
         * Position -1 places this button at no list index. Its label is LOADING.
         */
        data object NoneButton : LevelButton(-1, LessonsActionLabel.LOADING) {
            override val lessonId: String
                get() = ""
        }

        /**
         * Overrides buttonTitle, so the label follows the loaded lesson. lessonId is read from the
         * nested lesson.
         */
        data class LoadedButton(
            override val position: Int,
            override val buttonTitle: LessonsActionLabel,
            val lesson: LessonDetailsItem,
        ) : LevelButton(position, buttonTitle) {
            override val lessonId: String
                get() = lesson.lesson.id
        }

        /**
         * Always labelled RETRY and keeps the id of the lesson whose load failed.
         */
        data class ErrorButton(
            override val position: Int,
            override val lessonId: String,
        ) : LevelButton(position, LessonsActionLabel.RETRY)
    }
}
