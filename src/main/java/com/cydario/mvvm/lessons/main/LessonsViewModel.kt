/*
 * Drives the lessons screen by loading lesson settings, the current level and the current lesson
 * in a fixed order, publishing each into LiveData and mapping the outcome to a LoadingState. After
 * a successful load, showDialogs raises at most one event (welcome, level-up or passed), comparing
 * against the level remembered in LessonsStore. openNextLesson and restartLesson work on the
 * lesson already held in lessonItemSource, so they do nothing until a load has delivered one.
 */
package com.cydario.mvvm.lessons.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydario.api.internal.ServerErrorExtractor
import com.cydario.api.model.LessonItem
import com.cydario.api.model.LessonSettingsData
import com.cydario.api.model.LevelData
import com.cydario.internal.base.SingleLiveData
import com.cydario.internal.preferences.LessonsStore
import com.cydario.logging.Logger
import com.cydario.mvvm.common.DisposingViewModel
import com.cydario.mvvm.lessons.LessonLevelData
import com.cydario.mvvm.lessons.isFirstLevel
import com.cydario.statics.AppData
import com.cydario.utils.LoadingState
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.HttpException

/**
 * Both schedulers are constructor parameters so they can be swapped out; the injected secondary
 * constructor below fixes them to IO and the Android main thread.
 */
class LessonsViewModel(
    private val repository: LessonsMvvm.Repository,
    private val appData: AppData,
    private val lessonsStore: LessonsStore,
    private val serverErrorExtractor: ServerErrorExtractor,
    private val ioThread: Scheduler = Schedulers.io(),
    private val mainThread: Scheduler = AndroidSchedulers.mainThread(),
) : LessonsMvvm.ViewModel, DisposingViewModel() {

    private val levelDataSource = MutableLiveData<LevelData>()
    val levelData: LiveData<LevelData> = levelDataSource

    private val lessonItemSource = MutableLiveData<LessonItem>()
    val lessonItem: LiveData<LessonItem> = lessonItemSource

    private val lessonSettingsSource = MutableLiveData<LessonSettingsData>()
    val lessonSettings: LiveData<LessonSettingsData> = lessonSettingsSource

    private val loadingStateSource = MutableLiveData<LoadingState>()
    val loadingState: LiveData<LoadingState> = loadingStateSource

    private val openLessonEvent = SingleLiveData<LessonItem>()
    val openLesson: LiveData<LessonItem> = openLessonEvent

    private val passedLessonEvent = SingleLiveData<Boolean>()
    val passedLesson: LiveData<Boolean> = passedLessonEvent

    private val levelUpEvent = SingleLiveData<Boolean>()
    val levelUp: LiveData<Boolean> = levelUpEvent

    private val goldRequiredEvent = SingleLiveData<Boolean>()
    val goldRequired: LiveData<Boolean> = goldRequiredEvent

    private val resetEvent = SingleLiveData<Boolean>()
    val reset: LiveData<Boolean> = resetEvent

    private val specialLessonEvent = SingleLiveData<Boolean>()
    val specialLesson: LiveData<Boolean> = specialLessonEvent

    /**
     * Starts at 0 before any load; later set from passedPercentageForLevel, forced to 100 for the
     * two special server codes, and reset to 0 on restart.
     */
    private val progressSource = SingleLiveData<Int>().apply { value = 0 }
    val progress: LiveData<Int> = progressSource

    @Inject
    constructor(
        repository: LessonsMvvm.Repository,
        appData: AppData,
        lessonsStore: LessonsStore,
        serverErrorExtractor: ServerErrorExtractor,
    ) : this(
        repository,
        appData,
        lessonsStore,
        serverErrorExtractor,
        Schedulers.io(),
        AndroidSchedulers.mainThread(),
    )

    fun requestReset() {
        resetEvent.value = true
    }

    fun restartLesson() {
        // Does nothing when no lesson has been loaded yet.
        lessonItemSource.value?.let { lesson ->
            val disposable = repository.resetLesson(lesson.id)
                .subscribeOn(ioThread)
                .observeOn(mainThread)
                .doOnSubscribe {
                loadingStateSource.value = LoadingState.IN_PROGRESS
            }.subscribe({
                loadingStateSource.value = LoadingState.SUCCESS
                progressSource.value = 0

                // Updates the held lesson locally instead of reloading: nextTopicId comes from the
                // reset response and every progress counter is zeroed, so isLessonPassed then
                // returns false.
                lessonItemSource.value = lesson.copy(
                    nextTopicId = it.nextTopicId,
                    movesPlayed = 0,
                    moveNumber = 0,
                    passedPercentageForLevel = 0,
                    timesPlayedInLevel = 0,
                    isPassed = false
                )
            }, {
                loadingStateSource.value = LoadingState.ERROR
                Logger.errorWithThrowable(TAG, it, "Error resetting the lesson")
            })
            disposable.disposeOnCleared()
        }
    }

    override fun refresh() {
        dispose()
        loadLessonData()
    }

    override fun openNextLesson() {
        // Both level and lesson must be loaded, otherwise the call is ignored.
        if (isStatusReadyToPlay()) {
            lessonItemSource.value?.let { currentLessonItem ->
                if (isLessonPassed()) {
                    passedLessonEvent.value = true
                } else {
                    currentLessonItem.nextTopicId?.let {
                        Logger.debug(TAG, "Opening lesson with $it")
                        openLessonEvent.value = currentLessonItem
                    }
                }
            }
        }
    }

    private fun isStatusReadyToPlay() = levelData.value != null && lessonItem.value != null

    private fun loadLessonData() {
        // Settings, then level, then lesson run strictly in sequence; each stage publishes its
        // result in doOnSuccess before the next flatMap starts, so values set by earlier stages
        // stay set if a later stage fails. Any failure skips the remaining stages and goes to the
        // error handler.
        val disposable = repository.getLessonsSettings()
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .doOnSubscribe {
                loadingStateSource.value = LoadingState.IN_PROGRESS
                // Clears a gold-required flag left over from a previous load.
                goldRequiredEvent.value = false
            }
            .doOnSuccess {
                Logger.debug(TAG, "Retrieved lesson settings: $it")
                lessonSettingsSource.value = it.data
                appData.userLessonsLevelId = it.data.level_id
            }.flatMap {
                repository.getCurrentLessonLevel().doOnSuccess {
                    Logger.debug(TAG, "Retrieved current lesson level: $it")
                    levelDataSource.value = it
                }
            }.flatMap {
                repository.getLesson().doOnSuccess {
                    lessonItemSource.value = it
                    appData.userStarsPerLevel = it.stars
                    progressSource.value = it.passedPercentageForLevel
                }
            }.subscribe({
                loadingStateSource.value = LoadingState.SUCCESS
                showDialogs()
            }, {
                when (it) {
                    is HttpException -> when (serverErrorExtractor.extract(it)?.code) {
                        // Handled as a result, not an error: SUCCESS with a full bar. levelData
                        // may still be null here if the settings or level stage was the one that
                        // failed, hence the safe calls in the log.
                        GOLD_REQUIRED_CODE -> {
                            loadingStateSource.value = LoadingState.SUCCESS
                            goldRequiredEvent.value = true
                            progressSource.value = 100
                            val currentLevel = levelData.value
                            Logger.debug(
                                TAG,
                                "Gold is required for the current lesson ${currentLevel?.piece} ${currentLevel?.number}"
                            )
                        }
                        "10003" -> {
                            loadingStateSource.value = LoadingState.ALL_LESSONS_COMPLETED
                            progressSource.value = 100
                            Logger.debug(TAG, "All lessons were completed")
                        }
                        else -> {
                            loadingStateSource.value = LoadingState.ERROR
                            Logger.errorWithThrowable(TAG, it, "Error getting lesson details")
                        }
                    }
                    else -> {
                        loadingStateSource.value = LoadingState.ERROR
                        Logger.errorWithThrowable(TAG, it, "Error getting lesson details")
                    }
                }
            })
        disposeOnCleared(disposable)
    }

    private fun isLessonPassed(): Boolean {
        // True only when the lesson has stars, more than its level's stars, and isPassed is set;
        // e.g. stars 3, level.stars 2, isPassed true gives true, while level.stars 3 gives false.
        val lessonItem = lessonItem.value
        return lessonItem != null && lessonItem.stars > 0 &&
            lessonItem.level.stars < lessonItem.stars && lessonItem.isPassed
    }

    private fun showDialogs() {
        Logger.debug(TAG, "Checking for dialogs to display")
        val currentLevelData = levelData.value
        val currentLessonSettings = lessonSettings.value
        if (currentLevelData != null && currentLessonSettings != null) {
            // Needs the level_levelup flag plus a piece or level number differing from the stored
            // one; if stored and current match, no level-up is raised even with the flag set.
            val storedLevelData = lessonsStore.getLessonLevelData()
            val isLevelUp = currentLessonSettings.level_levelup &&
                (storedLevelData.piece != currentLevelData.piece ||
                    storedLevelData.level != currentLevelData.number)

            // One event per call, in priority order: the welcome event on the first level until it
            // has been seen once, then level-up, then lesson passed.
            if (currentLevelData.isFirstLevel() && lessonsStore.isWelcomeDialogSeen().not()) {
                specialLessonEvent.value = true
                lessonsStore.setHasSeenWelcome(true)
            } else if (isLevelUp) {
                levelUpEvent.value = true
                // Stored before reloading, so the nested loadLessonData and its showDialogs find
                // stored and current equal and do not raise level-up again.
                lessonsStore.setLessonLevelData(
                    LessonLevelData(
                        piece = currentLevelData.piece,
                        level = currentLevelData.number
                    )
                )

                loadLessonData()
            } else if (isLessonPassed()) {
                passedLessonEvent.value = true
            }
        }
    }

    companion object {
        private val TAG = Logger.tagForClass(LessonsViewModel::class.java)

        /**
         * Compared with the code extracted from a failed HTTP response in loadLessonData.
         */
        private const val GOLD_REQUIRED_CODE = "10010"
    }
}
