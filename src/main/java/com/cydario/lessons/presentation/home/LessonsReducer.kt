/*
 * Turns each screen event on the lessons home screen into the next screen state plus a list of
 * effects, and never performs any work itself. Effects such as LoadAllLessons, LoadLesson and
 * RestartLesson are carried out elsewhere, and their outcomes come back as events like
 * AllLessonsLoaded, LessonLoaded or the error events. Most branches read and rewrite the shared
 * ScreenMetadata: the display list, the current lesson, the isLoading flag and levelSelection, a
 * LevelButton that holds a list position and a lesson id. The expected order is OnCreate from
 * IdleState, then LoadingState, then AllLessonsLoaded, then ListState. After that, selecting a
 * token sets a LoadingButton and emits LoadLesson, and LessonLoaded replaces the button only when
 * its lesson id matches the pending one.
 */
package com.cydario.lessons.presentation.home

import com.cydario.R
import com.cydario.api.lesson.LessonCompletionStatus
import com.cydario.api.lesson.LessonDetailsItem
import com.cydario.analytics.event.lessons.LessonStartEvent
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Effect
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.Event
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.LevelButton
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.PopupMetadata
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.ScreenMetadata
import com.cydario.lessons.presentation.home.LessonsHomeViewModel.State
import com.cydario.utils.appendOptional
import com.cydario.utils.noActions
import com.cydario.utils.withActions
import com.cydario.utils_ui.StringResource
import java.io.IOException

/**
 * Has no fields, so the result of reduce depends only on its two arguments.
 */
internal class LessonsReducer {

    companion object {

        /**
         * The paywall check comes before the completion status. For example, a PASSED lesson that
         * is blocked by the paywall gets UPGRADE_TO_GOLD, not RETRY. The inner when is used as an
         * expression, so it must cover every status, and any new status needs a label here.
         */
        private fun buildLessonState(lessonItem: LessonDetailsItem, position: Int): LevelButton.LoadedButton {
            val label = when {
                lessonItem.isBlockedByPaywall -> LessonsActionLabel.UPGRADE_TO_GOLD
                else -> when (lessonItem.completion.status) {
                    LessonCompletionStatus.NOT_STARTED -> LessonsActionLabel.START
                    LessonCompletionStatus.IN_PROGRESS -> LessonsActionLabel.CONTINUE
                    LessonCompletionStatus.FAILED -> LessonsActionLabel.RESTART
                    LessonCompletionStatus.PASSED -> LessonsActionLabel.RETRY
                }
            }
            return LevelButton.LoadedButton(position, label, lessonItem)
        }

        /**
         * Picks the button for a newly selected list position. The precondition is that
         * selectedPosition is a valid index into screenMetadata.lessons, because the list is read
         * at that index before any other check.
         */
        private fun resolveSelection(
            screenMetadata: ScreenMetadata,
            selectedPosition: Int,
        ): LevelButton {
            val selectedItem = screenMetadata.lessons[selectedPosition]
            val oldSelection = screenMetadata.levelSelection
            return when {
                // Selecting the same position again returns the existing button object unchanged.
                // Callers compare the result with the old selection, so this emits no new
                // LoadLesson. The exception is an ErrorButton, which is turned into a fresh
                // LoadingButton so the click retries the load.
                oldSelection.position == selectedPosition -> when (oldSelection) {
                    is LevelButton.ErrorButton -> LevelButton.LoadingButton(selectedPosition, selectedItem.itemId)
                    else -> oldSelection
                }
                // The current lesson's details are already held in the metadata, so its loaded
                // button is built directly and no fetch is needed.
                selectedItem.itemId == screenMetadata.currentLesson.lesson.id ->
                    buildLessonState(screenMetadata.currentLesson, selectedPosition)
                else -> LevelButton.LoadingButton(selectedPosition, selectedItem.itemId)
            }
        }
    }

    /**
     * Each branch returns either withActions (a state plus effects) or noActions (a state with an
     * empty effect list). Events that arrive in a state where their guard fails return the state
     * unchanged, so late, duplicate or stale events are dropped.
     */
    fun reduce(state: State, event: Event): Pair<State, List<Effect>> {
        return when (event) {
            // Only IdleState starts the first load, so a repeated OnCreate does not restart
            // loading.
            Event.OnCreate -> when (state) {
                State.IdleState -> withActions(State.LoadingState, Effect.LoadAllLessons)
                else -> noActions(state)
            }
            // Reloads in the background while the list stays visible. The selection becomes a
            // LoadingButton at the same position and lesson id, and the AllLessonsLoaded reload
            // branch below then decides the final selection. The !isLoading guard stops a second
            // LoadAllLessons from overlapping one that is already running.
            Event.OnResume -> when {
                state.isLoadableState && !state.metadata.isLoading -> withActions(
                    State.ListState(
                        metadata = state.metadata.copy(
                            isLoading = true,
                            levelSelection = LevelButton.LoadingButton(
                                state.metadata.levelSelection.position,
                                state.metadata.levelSelection.lessonId,
                            )
                        )
                    ),
                    Effect.LoadAllLessons
                )
                // From the full-screen error, loading restarts from scratch through LoadingState,
                // so the first-load branch of AllLessonsLoaded builds the list again.
                state is State.ErrorState -> withActions(State.LoadingState, Effect.LoadAllLessons)
                else -> noActions(state)
            }
            // Unlike OnResume, this branch only runs from ListState and clears the selection to
            // NoneButton. The reload branch of AllLessonsLoaded then skips the keep-selection
            // logic and selects the current lesson.
            Event.OnRefresh -> when {
                state is State.ListState && !state.metadata.isLoading -> withActions(
                    State.ListState(
                        metadata = state.metadata.copy(
                            isLoading = true,
                            levelSelection = LevelButton.NoneButton
                        )
                    ),
                    Effect.LoadAllLessons
                )
                state is State.ErrorState -> withActions(State.LoadingState, Effect.LoadAllLessons)
                else -> noActions(state)
            }
            is Event.AllLessonsLoaded -> when (state) {
                // First load: the current lesson becomes the selection, and the list scrolls to
                // it.
                State.LoadingState -> buildItems(event.allLessons, event.currentLesson).let { lessons ->
                    val selectedPosition = lessons.indexOfLesson(event.currentLesson)
                    val screenMetadata = ScreenMetadata(
                        isLoading = false,
                        lessons = lessons,
                        currentLesson = event.currentLesson,
                        levelSelection = buildLessonState(event.currentLesson, selectedPosition)
                    )
                    withActions<State, Effect>(
                        State.ListState(metadata = screenMetadata),
                        Effect.ViewEffect.ScrollToPosition(selectedPosition)
                    )
                }
                else -> if (state.isLoadableState) {
                    // Reload path, reached after OnResume or OnRefresh while the list is already
                    // on screen. By default the selection falls back to the freshly built button
                    // for the current lesson.
                    buildItems(event.allLessons, event.currentLesson).let { lessons ->
                        val selectedLesson = buildLessonState(event.currentLesson, lessons.indexOfLesson(event.currentLesson))

                        var followupSelection: LevelButton = selectedLesson
                        // The user's earlier selection is kept only if its token is neither locked
                        // nor passed, it has a lesson id, and it is not the current lesson. For
                        // example, with current lesson "a" and token 5 ("b") selected and still
                        // Active, the result is LoadingButton(5, "b") plus LoadLesson("b"). If
                        // token 5 is now Passed, the selection jumps back to "a".
                        val existingSelection = state.metadata.levelSelection
                        if (existingSelection != LevelButton.NoneButton) {
                            // The position from before the reload indexes the new list, so this
                            // relies on the new list being at least that long. If the item there
                            // is not a token, both casts give null, both flags are false, and the
                            // selection can be kept.
                            val existingSelectionDisplayItem = lessons[existingSelection.position]
                            val isSelectedTokenPassed = (existingSelectionDisplayItem as? LessonsDisplayItem.TokenDisplayItem)?.tokenStatus is LessonLevelTokenStatus.Passed
                            val isSelectedTokenLocked = (existingSelectionDisplayItem as? LessonsDisplayItem.TokenDisplayItem)?.tokenStatus == LessonLevelTokenStatus.Locked
                            if (!isSelectedTokenLocked && !isSelectedTokenPassed && existingSelection.lessonId.isNotEmpty()) {
                                // A kept selection that points at the current lesson needs no
                                // fetch, because followupSelection already holds that lesson's
                                // loaded button.
                                if (existingSelection.lessonId != event.currentLesson.lesson.id) {
                                    followupSelection = LevelButton.LoadingButton(
                                        position = existingSelection.position,
                                        lessonId = existingSelection.lessonId
                                    )
                                }
                            }
                        }

                        val screenMetadata = state.metadata.copy(
                            isLoading = false,
                            lessons = lessons,
                            currentLesson = event.currentLesson,
                            levelSelection = followupSelection,
                        )
                        // A lesson that was already blocked before the reload stays in ListState,
                        // so the upgrade popup opens only on the change from unblocked to blocked.
                        val newState = when {
                            // the current lesson has just become blocked by the paywall
                            !state.metadata.currentLesson.isBlockedByPaywall && event.currentLesson.isBlockedByPaywall -> State.PopupState(screenMetadata, PopupMetadata.UpgradeModalPopup(event.currentLesson.lesson.level))
                            else -> State.ListState(screenMetadata)
                        }
                        // In this branch, followupSelection can only be a LoadingButton when the
                        // earlier selection was kept. That is therefore the only case that
                        // requests a lesson load.
                        withActions(
                            newState,
                            Effect.ViewEffect.ScrollToPosition(followupSelection.position)
                        ).appendOptional(followupSelection is LevelButton.LoadingButton) {
                            Effect.LoadLesson(followupSelection.lessonId)
                        }
                    }
                } else {
                    // States that are not loadable ignore a late list result.
                    noActions(state)
                }
            }
            is Event.LessonLoaded -> if (
            //payload validation
                state.isLoadableState &&
                state.metadata.levelSelection is LevelButton.LoadingButton &&
                (state.metadata.levelSelection as LevelButton.LoadingButton).lessonId == event.lessonDetails.lesson.id
            ) {
                // The validation above ensures the response is for the pending selection. For
                // example, if the user clicks token A, then token B, and LessonLoaded(A) arrives
                // afterwards, the ids differ and the response is dropped.
                val newMetadata = state.metadata.copy(
                    levelSelection = buildLessonState(
                        lessonItem = event.lessonDetails,
                        position = state.metadata.levelSelection.position
                    )
                )
                // Only ListState and PopupState take the new metadata. A PopupState keeps its open
                // popup, and every other state is returned unchanged.
                val newState = when (state) {
                    is State.ErrorState -> state
                    State.IdleState -> state
                    State.LoadingState -> state
                    is State.ListState -> State.ListState(newMetadata)
                    is State.PopupState -> state.copy(metadata = newMetadata)
                }
                noActions(newState)
            } else {
                noActions(state)
            }
            is Event.OnLessonRestarted -> if (state is State.ListState) {
                // isLoading is set together with RestartLesson by a click on a FAILED button and
                // by OnLessonRetryClicked, so a restart result is accepted only while that request
                // is pending.
                if (state.metadata.isLoading) {
                    // The current lesson is replaced only when it is the lesson that was
                    // restarted; otherwise the existing one is kept.
                    val newLastCompletedLessonItem =
                        if (state.metadata.currentLesson.lesson.id == event.lesson.lesson.id) {
                            event.lesson
                        } else state.metadata.currentLesson
                    // Only the token whose id matches the restarted lesson gets a new status. All
                    // other items are passed through as they are.
                    val lessonDisplayItems = state.metadata.lessons.map { item ->
                        if (item is LessonsDisplayItem.TokenDisplayItem) {
                            if (item.itemId == event.lesson.lesson.id) {
                                // PASSED marks the token passed. Every other status keeps it
                                // active, and it is practicable only for IN_PROGRESS or FAILED, so
                                // NOT_STARTED gives progressAvailable = false.
                                val tokenStatus = when (event.lesson.completion.status) {
                                    LessonCompletionStatus.PASSED -> LessonLevelTokenStatus.Passed
                                    else -> LessonLevelTokenStatus.Active(
                                        progressAvailable = event.lesson.completion.status == LessonCompletionStatus.IN_PROGRESS ||
                                            event.lesson.completion.status == LessonCompletionStatus.FAILED,
                                        progress = event.lesson.completion.progress,
                                    )
                                }
                                item.withTokenStatus(tokenStatus)
                            } else item
                        } else item
                    }
                    // Loading ends, and the selection at the same position becomes a loaded button
                    // built from the restarted lesson's details before the app navigates to its
                    // test.
                    val screenMetadata = state.metadata.copy(
                        isLoading = false,
                        lessons = lessonDisplayItems,
                        currentLesson = newLastCompletedLessonItem,
                        levelSelection = buildLessonState(
                            lessonItem = event.lesson,
                            position = state.metadata.levelSelection.position,
                        ),
                    )
                    withActions(
                        State.ListState(screenMetadata),
                        Effect.NavigateToTest(event.lesson)
                    )
                } else {
                    noActions(state)
                }
            } else {
                noActions(state)
            }
            // Acts in any state and leaves the state unchanged.
            Event.OnLearnToPlayClicked -> withActions(state, Effect.NavigateToLearnToPlay)
            is Event.OnHeaderClicked -> if (state is State.ListState && !state.metadata.isLoading) {
                // The preview lists, in list order, every token whose level piece equals the
                // clicked level. The metadata is kept so that closing the popup returns to the
                // same list.
                noActions(
                    State.PopupState(
                        metadata = state.metadata,
                        popupMetadata = PopupMetadata.LevelPreviewPopup(
                            level = event.clickedLevel,
                            previews = state.metadata.lessons.filterIsInstance<LessonsDisplayItem.TokenDisplayItem>().filter { it.level.piece == event.clickedLevel }.map {
                                LevelPreviewDisplayItem(
                                    level = it.level,
                                    tokenStatus = it.tokenStatus,
                                    levelTitle = it.levelTitle
                                )
                            }.toMutableList()
                        )
                    )
                )
            } else {
                noActions(state)
            }
            is Event.OnLevelPreviewSelected -> {
                if (state is State.PopupState && state.popupMetadata is PopupMetadata.LevelPreviewPopup) {
                    // Takes the first token whose level equals the chosen one. resolveSelection
                    // needs this to be a valid index, so the chosen level is expected to appear
                    // among the tokens.
                    val newPosition = state.metadata.lessons.indexOfFirst {
                        it is LessonsDisplayItem.TokenDisplayItem && it.level == event.level
                    }
                    val selection = resolveSelection(state.metadata, newPosition)
                    val newState = State.ListState(
                        state.metadata.copy(
                            levelSelection = selection
                        )
                    )
                    // LoadLesson is emitted only for a new LoadingButton. For example, if
                    // LoadingButton(4, "x") is already selected and position 4 is chosen again,
                    // resolveSelection returns the same button, the two are equal, and no
                    // duplicate request is sent.
                    val oldSelection = state.metadata.levelSelection
                    withActions(
                        newState,
                        Effect.ViewEffect.ScrollToPosition(newPosition)
                    ).appendOptional(
                        selection is LevelButton.LoadingButton && selection != oldSelection
                    ) {
                        Effect.LoadLesson(selection.lessonId)
                    }
                } else {
                    noActions(state)
                }
            }
            is Event.OnTokenClicked -> if (state is State.ListState && !state.metadata.isLoading) {
                // Follows the same rules as a level preview selection, but it only runs while the
                // list is not loading and it scrolls to the clicked position.
                val selection = resolveSelection(state.metadata, event.clickedPosition)
                val newState = State.ListState(
                    metadata = state.metadata.copy(
                        levelSelection = selection,
                    ),
                )
                val oldSelection = state.metadata.levelSelection
                withActions(
                    newState,
                    Effect.ViewEffect.ScrollToPosition(event.clickedPosition)
                ).appendOptional(
                    selection is LevelButton.LoadingButton && selection != oldSelection
                ) {
                    Effect.LoadLesson(selection.lessonId)
                }
            } else {
                noActions(state)
            }
            is Event.OnButtonClicked -> if (state is State.ListState && !state.metadata.isLoading) {
                // The order of the checks matters. Paywall first, then a lesson whose video was
                // watched goes straight to the test, PASSED asks for confirmation, FAILED restarts
                // at once, and NOT_STARTED or IN_PROGRESS open the video.
                when (val selection = state.metadata.levelSelection) {
                    is LevelButton.ErrorButton -> {
                        // Clicking an error button retries the load for the same position and
                        // lesson id, and leaves isLoading as it is.
                        val newState = State.ListState(
                            metadata = state.metadata.copy(
                                levelSelection = LevelButton.LoadingButton(
                                    selection.position,
                                    selection.lessonId
                                ),
                            )
                        )
                        withActions(
                            newState,
                            Effect.LoadLesson(selection.lessonId)
                        )
                    }
                    is LevelButton.LoadedButton -> when {
                        // The popup keeps the current metadata, so closing it or pressing its CTA
                        // returns to the same list.
                        selection.lesson.isBlockedByPaywall -> noActions(
                            State.PopupState(
                                metadata = state.metadata,
                                popupMetadata = PopupMetadata.UpgradeModalPopup(
                                    selection.lesson.lesson.level
                                )
                            )
                        )
                        // Because this check comes before the status checks, a PASSED lesson whose
                        // video was viewed opens the test without the retry popup.
                        selection.lesson.completion.hasViewedVideo -> withActions(
                            state,
                            Effect.NavigateToTest(selection.lesson)
                        )
                        // Confirming this popup sends OnLessonRetryClicked, which performs the
                        // restart.
                        selection.lesson.completion.status == LessonCompletionStatus.PASSED -> noActions(
                            State.PopupState(
                                metadata = state.metadata,
                                popupMetadata = PopupMetadata.LessonRetryPopup
                            )
                        )
                        // Setting isLoading blocks further token and button clicks, and it lets
                        // the OnLessonRestarted branch accept the result of RestartLesson.
                        selection.lesson.completion.status == LessonCompletionStatus.FAILED -> {
                            val newState = State.ListState(
                                metadata = state.metadata.copy(
                                    isLoading = true,
                                    levelSelection = LevelButton.LoadingButton(
                                        selection.position,
                                        selection.lesson.lesson.id,
                                    ),
                                )
                            )
                            withActions(
                                newState,
                                Effect.RestartLesson(selection.lesson.lesson.id)
                            )
                        }
                        else -> withActions(
                            state,
                            Effect.NavigateToVideo(selection.lesson)
                        ).appendOptional(
                            selection.lesson.completion.status == LessonCompletionStatus.NOT_STARTED
                        ) {
                            // The start event is tracked only for a first start (NOT_STARTED).
                            // Opening an IN_PROGRESS lesson again tracks nothing.
                            Effect.TrackAnalyticsEvent(
                                LessonStartEvent(
                                    selection.lesson.lesson.name,
                                    selection.lesson.lesson.id,
                                    selection.lesson.lesson.level.piece.piece,
                                    selection.lesson.lesson.level.number,
                                )
                            )
                        }
                    }
                    else -> noActions(state)
                }
            } else {
                noActions(state)
            }
            Event.OnUpgradeModalCtaClicked -> if (
                state is State.PopupState &&
                state.popupMetadata is PopupMetadata.UpgradeModalPopup
            ) {
                // Closes the popup and passes the level stored in the popup on to the upgrade
                // screen.
                withActions(
                    State.ListState(metadata = state.metadata),
                    Effect.NavigateToUpgrade(state.popupMetadata.level)
                )
            } else {
                noActions(state)
            }
            Event.OnLessonRetryClicked -> {
                // The restart goes ahead only if the selection is still a loaded button, because
                // its lesson id and position are needed for the new LoadingButton.
                if (state is State.PopupState &&
                    state.popupMetadata == PopupMetadata.LessonRetryPopup &&
                    state.metadata.levelSelection is LevelButton.LoadedButton
                ) {
                    val loadedSelection = state.metadata.levelSelection as LevelButton.LoadedButton
                    val lessonId = loadedSelection.lesson.lesson.id
                    // isLoading is set so that the OnLessonRestarted branch accepts the coming
                    // result.
                    val newMetadata = state.metadata.copy(
                        isLoading = true,
                        levelSelection = LevelButton.LoadingButton(
                            loadedSelection.position,
                            lessonId
                        ),
                    )
                    withActions(
                        State.ListState(metadata = newMetadata),
                        Effect.RestartLesson(loadedSelection.lesson.lesson.id)
                    )
                } else {
                    noActions(state)
                }
            }
            Event.OnBottomBarMenuItemSelectedAgain -> if (state is State.ListState) {
                // Selecting the tab again scrolls back to the selected token without changing the
                // state.
                withActions(
                    state,
                    Effect.ViewEffect.ScrollToPosition(state.metadata.levelSelection.position)
                )
            } else {
                noActions(state)
            }
            is Event.OnAllLessonsLoadError -> when {
                // A failed first load shows the full-screen error. An IOException gives the
                // connection message and shows the icon, and any other throwable gives the generic
                // retry message with no icon.
                state == State.LoadingState -> noActions(
                    State.ErrorState(
                        message = when (event.throwable) {
                            is IOException -> StringResource.ofId(R.string.network_error_check_connection)
                            else -> StringResource.ofId(R.string.network_error_please_try_again)
                        },
                        iconVisible = event.throwable is IOException,
                    )
                )
                // A failed background reload keeps the existing list, clears loading and shows an
                // error popup instead of replacing the screen.
                state is State.ListState && state.metadata.isLoading -> {
                    noActions(
                        newState = State.PopupState(
                            metadata = state.metadata.copy(
                                isLoading = false,
                            ),
                            popupMetadata = PopupMetadata.ErrorPopup
                        )
                    )
                }
                else -> noActions(state)
            }
            is Event.OnLessonLoadError ->
                if (
                    state.isLoadableState &&
                    state.metadata.levelSelection is LevelButton.LoadingButton &&
                    ((state.metadata.levelSelection as LevelButton.LoadingButton).lessonId == event.lessonId)
                ) {
                    // The selection becomes an ErrorButton at the same position, so a later button
                    // click or a reselection of that position retries the load. Errors for any
                    // other lesson id are ignored.
                    noActions(
                        State.PopupState(
                            metadata = state.metadata.copy(
                                isLoading = false,
                                levelSelection =
                                LevelButton.ErrorButton(position = state.metadata.levelSelection.position, lessonId = event.lessonId)
                            ),
                            popupMetadata = PopupMetadata.ErrorPopup
                        )
                    )
                } else {
                    noActions(state)
                }
            // Closing a popup returns to the list with the same metadata, including the current
            // selection.
            Event.OnPopupClosed -> if (state is State.PopupState) {
                noActions(
                    State.ListState(metadata = state.metadata)
                )
            } else {
                noActions(state)
            }
        }
    }

    /**
     * Returns -1 when no token matches, as indexOfFirst does.
     */
    private fun List<LessonsDisplayItem>.indexOfLesson(lesson: LessonDetailsItem) = indexOfFirst { item ->
        item is LessonsDisplayItem.TokenDisplayItem && item.itemId == lesson.lesson.id
    }
}
