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
import com.cydario.utils.user.LevelItem
import com.cydario.utils.user.LevelPiece
import com.cydario.utils_ui.StringResource
import com.cydario.utils_ui.getUpgradeButtonText
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Drives the lessons home screen. Events go through the reducer, and the effects it returns are
 * run here: lesson loads, restarts and one-off view effects.
 */
internal class LessonsHomeViewModel(
    private val lessonsService: LessonRepository,
    stateReducer: LessonsReducer,
    private val lessonsRouter: LessonsNavigator,
    private val upgradeRouter: UpgradeNavigator,
    private val analyticsTracker: AmplitudeTracker,
    upgradeCtaProvider: UpgradeCtaProviderImpl,
) : ViewModel() {

    private val stateStore = StateStore("LessonsHomeViewModel", viewModelScope, State.Idle, null, stateReducer::reduce)

    private var job: Job? = null
    /**
     * Starts eagerly and is seeded from the provider's current value, so getMessages() has button
     * text before the mapped flow first emits.
     */
    private val messages = upgradeCtaProvider.getUpgradeFlow().map { getUpgradeButtonText(it) }.stateIn(viewModelScope, SharingStarted.Eagerly, getUpgradeButtonText(upgradeCtaProvider.getUpgradeFlow().value))

    init {
        // Effects arrive in batches; handle them one by one
        stateStore.actions.flatMapConcat { it.asFlow() }.onEach { processEffect(it) }.launchIn(viewModelScope)
    }

    private val eventChannel = Channel<Effect.ViewEffect>()

    fun dispatch(event: Event) = stateStore.dispatchEvent(event)

    fun getState() = stateStore.state

    fun getMessages() = messages

    /**
     * receiveAsFlow hands each effect to one collector only; effects are not replayed to later
     * collectors.
     */
    fun getEffects() = eventChannel.receiveAsFlow()

    private fun launchLoadLesson(effect: Effect.LoadLesson) {
        // Loads and restarts share one job, so a newer request cancels any earlier one still
        // running and only the latest result reaches the state store.
        job?.cancel()
        job = viewModelScope.launch {
            val lessonLoadResult = lessonsService.getLesson(effect.lessonId)
            if (lessonLoadResult.loaded) {
                stateStore.dispatchEvent(Event.LessonLoaded(lessonLoadResult.data))
            } else {
                stateStore.dispatchEvent(Event.OnLessonLoadError(effect.lessonId))
            }
        }
    }

    private fun restartLesson(effect: Effect.RestartLesson) {
        // This also cancels a pending load, or an earlier restart whose server call may already
        // have gone through.
        job?.cancel()
        job = viewModelScope.launch {
            // The restart call finishes before the lesson is fetched again, so the reload comes
            // after it.
            lessonsService.restartLesson(effect.id)
            val lessonLoadResult = lessonsService.getLesson(effect.id)
            if (lessonLoadResult.loaded) {
                stateStore.dispatchEvent(Event.OnLessonRestarted(lessonLoadResult.data))
            } else {
                stateStore.dispatchEvent(Event.OnLessonLoadError(effect.id))
            }
        }
    }

    /**
     * Runs inside flatMapConcat, so one effect is handled at a time. View effects wait in send()
     * until the view receives them, since the channel has no buffer.
     */
    private suspend fun processEffect(effect: Effect) {
        when (effect) {
            is Effect.ViewEffect -> eventChannel.send(effect)
            is Effect.LoadLesson -> launchLoadLesson(effect)
            is Effect.RestartLesson -> restartLesson(effect)
            else -> Unit
        }
    }

    internal sealed class State {

        abstract val metadata: ScreenMetadata

        /**
         * Only List and Popup carry real metadata, so check this before reading metadata.
         */
        val isLoaded: Boolean
            get() = when (this) {
                Idle,
                Loading,
                is Error,
                -> false

                is List,
                is Popup,
                -> true
            }

        /**
         * Idle, Loading and Error have no screen data, and reading metadata from them throws.
         */
        data object Idle : State() {
            override val metadata: ScreenMetadata
                get() = throw IllegalStateException("We shouldn't access metadata from the Idle state")
        }

        data object Loading : State() {
            /**
             * Shown while lessons load, so the learn-to-play button is visible early.
             */
            val placeholders = listOf(LessonsDisplayItem.LearnToPlayButtonItem)

            override val metadata: ScreenMetadata
                get() = throw IllegalStateException("We shouldn't access metadata from the Loading state")
        }

        data class Error(
            val message: StringResource,
            val iconVisible: Boolean,
        ) : State() {
            override val metadata: ScreenMetadata
                get() = throw IllegalStateException("We shouldn't access metadata from the Error state")
        }

        data class List(override val metadata: ScreenMetadata) : State()

        data class Popup(
            override val metadata: ScreenMetadata,
            val popupMetadata: PopupMetadata,
        ) : State()
    }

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

    internal data class ScreenMetadata(
        val loading: Boolean,
        val lessons: ArrayList<LessonsDisplayItem>,
        val currentLesson: LessonDetailsItem,
        val levelSelection: LevelButton,
    )

    internal sealed class PopupMetadata {
        data class LevelPreview(
            val level: LevelPiece,
            val previews: ArrayList<LevelPreviewDisplayItem>,
        ) : PopupMetadata()

        data class UpgradeModal(val level: LevelItem) : PopupMetadata()

        data object LessonRetry : PopupMetadata()

        data object Error : PopupMetadata()
    }

    internal sealed class LevelButton(
        open val selectedLevelPosition: Int,
        open val buttonTitle: LessonsActionLabel,
    ) {

        /**
         * None has no lesson and gives an empty id. The other states give the id of the lesson
         * shown, loading, or that failed.
         */
        val selectedLessonId: String
            get() = when (this) {
                None -> ""
                is Loaded -> lessonDetails.lesson.id
                is Loading -> lessonId
                is Error -> lessonId
            }

        data class Loading(
            override val selectedLevelPosition: Int,
            val lessonId: String,
        ) : LevelButton(selectedLevelPosition, LessonsActionLabel.LOADING)

        /**
         * -1 means no level is selected yet.
         */
        data object None : LevelButton(-1, LessonsActionLabel.LOADING)

        data class Loaded(
            override val selectedLevelPosition: Int,
            override val buttonTitle: LessonsActionLabel,
            val lessonDetails: LessonDetailsItem,
        ) : LevelButton(selectedLevelPosition, buttonTitle)

        /**
         * A failed load keeps its position and lesson id so the button can show RETRY and reload
         * the same lesson.
         */
        data class Error(
            override val selectedLevelPosition: Int,
            val lessonId: String,
        ) : LevelButton(selectedLevelPosition, LessonsActionLabel.RETRY)
    }
}
