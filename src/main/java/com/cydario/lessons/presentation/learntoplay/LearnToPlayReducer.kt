/*
 * Pure transition function for the learn-to-play screen: the current State and an Event yield a
 * new State plus the Actions for the effect handler to run. The normal path is Initial, then
 * LevelOverview once an overview is generated, then Level when its config arrives. After the
 * configured number of solved positions it moves to LevelComplete, and from there back to an
 * overview. Most handlers return the state unchanged with no actions when the event does not fit
 * the current state. Popup state lives on every non-initial state and is changed only through
 * withMode.
 */
package com.cydario.lessons.presentation.learntoplay

import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.cydario.lessons.model.LessonLevel
import com.cydario.lessons.presentation.learntoplay.LearnToPlayViewModel.Action
import com.cydario.lessons.presentation.learntoplay.LearnToPlayViewModel.Event
import com.cydario.lessons.presentation.learntoplay.LearnToPlayViewModel.State
import com.cydario.utils.appendOptional
import com.cydario.utils.noActions
import com.cydario.utils.withActionsVararg

/**
 * The learn-to-play view model's reducer; the transitions are the file's functions below.
 */
internal class LearnToPlayReducer {
    /**
     * The qualified name is needed because this member is also called reduce; an unqualified call
     * would recurse into itself.
     */
    fun reduce(currentState: State, event: Event): Pair<State, List<Action>> =
        com.cydario.lessons.presentation.learntoplay.reduce(currentState, event)
}

internal fun reduce(currentState: State, event: Event): Pair<State, List<Action>> {
    return when (event) {
        is Event.OnCreate -> reduceOnCreate(currentState, event)
        Event.OnBackPressed -> reduceOnBackPressed(currentState)
        Event.OnButtonClick -> reduceOnButtonClick(currentState)
        Event.OnCompleteScreenClicked -> reduceOnCompleteScreenClicked(currentState)
        Event.OnPopupButtonClicked -> reduceOnPopupButtonClicked(currentState)
        Event.OnPopupClosed -> reduceOnPopupClosed(currentState)
        Event.OnTryItClick -> reduceOnTryItClick(currentState)
        Event.OnUpgradeModalCtaClicked -> reduceOnUpgradeModalCtaClicked(currentState)
        Event.OnUpgradeModalDismissed -> reduceOnUpgradeModalDismissed(currentState)
        Event.Rewind -> reduceRewind(currentState)
        is Event.OnConfigGenerated -> reduceOnConfigGenerated(currentState, event)
        is Event.OnLevelCompleteGenerated -> reduceOnLevelCompleteGenerated(currentState, event)
        is Event.OnLevelOverviewGenerated -> reduceOnLevelOverviewGenerated(currentState, event)
        is Event.OnNewPositionGenerated -> reduceOnNewPositionGenerated(currentState, event)
        is Event.OnBoardSettled -> reduceOnBoardSettled(currentState, event)
    }
}

/**
 * Initial has no popup field, so it is returned as is and any popup change on it is dropped.
 */
private fun withMode(
    state: State,
    popupState: LearnToPlayViewModel.PopupState,
) =
    when (state) {
        State.Initial -> state
        is State.Level -> state.copy(popupState = popupState)
        is State.LevelComplete -> state.copy(popupState = popupState)
        is State.LevelOverview -> state.copy(popupState = popupState)
    }

/**
 * Only the first OnCreate, while still Initial, asks for an overview; repeats leave the state and
 * actions untouched.
 */
private fun reduceOnCreate(
    currentState: State,
    event: Event.OnCreate,
): Pair<State, List<Action>> {
    if (currentState != State.Initial) {
        return currentState.noActions()
    }
    return currentState.withActionsVararg(Action.GenerateOverview(event.mode))
}

/**
 * Only the overview reacts; the generated config is accepted by reduceOnConfigGenerated, which
 * turns the overview into a Level.
 */
private fun reduceOnTryItClick(currentState: State): Pair<State, List<Action>> {
    return when (currentState) {
        State.Initial -> currentState.noActions()
        is State.Level -> currentState.noActions()
        is State.LevelComplete -> currentState.noActions()
        is State.LevelOverview -> {
            currentState.withActionsVararg(Action.GenerateLevelWithConfig(currentState.level))
        }
    }
}

/**
 * Rewind restores the board to initialPosition and keeps positionNumber and boardEnabled as they
 * are.
 */
private fun reduceRewind(currentState: State): Pair<State, List<Action>> {
    return when (currentState) {
        State.Initial -> currentState.noActions()
        is State.Level -> currentState.copy(
            boardState = ChessBoardState(currentState.initialPosition)
        ).noActions()

        is State.LevelComplete -> currentState.noActions()
        is State.LevelOverview -> currentState.noActions()
    }
}

/**
 * Accepts a settled board only in Level and only if it extends the current one. It then scores it
 * as solved, wrong or neutral.
 */
private fun reduceOnBoardSettled(
    currentState: State,
    event: Event.OnBoardSettled,
): Pair<State, List<Action>> {
    return when (currentState) {
        State.Initial -> currentState.noActions()
        is State.LevelComplete -> currentState.noActions()
        is State.LevelOverview -> currentState.noActions()

        is State.Level -> {
            val lastValidPosition = currentState.boardState

            // Example: the current displayed history has 3 entries. The new board needs at least
            // 4, and the entry at index 3 must hold a copy equal to the current displayed
            // position.
            if (event.boardState.latestPosition.history.size <= lastValidPosition.displayedPosition.history.size ||
                event.boardState.latestPosition.history[lastValidPosition.displayedPosition.history.size].positionCopy !=
                lastValidPosition.displayedPosition
            ) {
                // The new board does not continue from the current one, so the event is skipped.
                currentState.noActions()
            } else {
                // The check runs on the displayed position of the incoming board, not on its
                // latest position.
                val isPuzzleSolved =
                    currentState.config.successCheck.invoke(event.boardState.displayedPosition)

                if (isPuzzleSolved) {
                    // With config.positionsCount = 5, solves 1 to 4 schedule another position and solve 5
                    // schedules level completion. Past count, neither is scheduled.
                    val newPositionNumber = currentState.positionNumber + 1
                    // boardEnabled stays false until OnNewPositionGenerated sets it back to true.
                    val solvedResult: Pair<State, List<Action>> = currentState.copy(
                        positionNumber = newPositionNumber,
                        boardState = event.boardState,
                        boardEnabled = false
                    ).withActionsVararg(Action.PlayStarCapture)
                    solvedResult.appendOptional(newPositionNumber < currentState.config.positionsCount) {
                        Action.ScheduleGeneratePosition(
                            level = currentState.level,
                            currentPosition = event.boardState.displayedPosition
                        )
                    }.appendOptional(newPositionNumber == currentState.config.positionsCount) {
                        Action.ScheduleGenerateLevelComplete(level = currentState.level)
                    }
                } else if (event.boardState.displayedPosition is StandardPosition &&
                    currentState.initialPosition != event.boardState.displayedPosition
                ) {
                    // A move that fails the check and leaves a standard position away from the
                    // start is kept on the board; the rewind and the wrong sound are then
                    // scheduled.
                    currentState.copy(
                        boardState = event.boardState
                    ).withActionsVararg(Action.ScheduleRewind, Action.PlayWrong)
                } else {
                    // A non-standard position, or a return to the initial position, is accepted
                    // silently with no feedback.
                    currentState.copy(
                        boardState = event.boardState
                    ).noActions()
                }
            }
        }
    }
}

private fun reduceOnConfigGenerated(
    currentState: State,
    event: Event.OnConfigGenerated,
): Pair<State, List<Action>> {
    if (currentState !is State.LevelOverview) {
        return currentState.noActions()
    }

    // Only the overview can become a puzzle level. The counter starts at 0 and the board stays
    // enabled until the first solve.
    return State.Level(
        level = event.config.level,
        screenMode = currentState.screenMode,
        popupState = currentState.popupState,
        config = event.config,
        positionNumber = 0,
        initialPosition = event.position,
        boardState = ChessBoardState(event.position),
        boardEnabled = true
    ).noActions()
}

private fun reduceOnNewPositionGenerated(
    currentState: State,
    event: Event.OnNewPositionGenerated,
): Pair<State, List<Action>> {
    if (currentState !is State.Level) {
        return currentState.noActions()
    }

    // The new position becomes the rewind target. The count is kept and the board is enabled again
    // until the next solve.
    return currentState.copy(
        positionNumber = currentState.positionNumber,
        initialPosition = event.position,
        boardState = ChessBoardState(event.position),
        boardEnabled = true
    ).noActions()
}

/**
 * Ignored unless a puzzle level is active. Progress is stored, and what follows depends on whether
 * a next level exists, the guest flag and the screen mode.
 */
private fun reduceOnLevelCompleteGenerated(
    currentState: State,
    event: Event.OnLevelCompleteGenerated,
): Pair<State, List<Action>> {
    if (currentState !is State.Level) {
        return currentState.noActions()
    }

    // next() returning null marks the completed level as the last one.
    val nextLevel = currentState.level.next()
    // After the last level the stored progress wraps to the first LessonLevel entry.
    val progressLevel = nextLevel ?: LessonLevel.entries.first()
    // A guest finishing the last level gets the upgrade modal instead of a scheduled close or
    // onboarding continuation.
    val isGuestOnboardingCompleted = nextLevel == null && event.isGuest
    val nextState = State.LevelComplete(
        level = currentState.level,
        screenMode = currentState.screenMode,
        popupState = if (isGuestOnboardingCompleted) {
            LearnToPlayViewModel.PopupState.UpgradeModal
        } else {
            currentState.popupState
        },
        config = event.config
    )
    // Example: a non-guest in Onboarding finishes the last level. The actions are
    // PlayLevelComplete, StoreLevel(first entry), TrackLevelComplete and
    // ScheduleContinueOnboarding.
    return nextState.withActionsVararg(
        Action.PlayLevelComplete,
        Action.StoreLevel(level = progressLevel),
        Action.TrackLevelComplete(
            level = currentState.level,
            screenMode = currentState.screenMode
        ),
    ).appendOptional(nextLevel != null) {
        Action.ScheduleGenerateLevelOverview(level = nextLevel!!, mode = currentState.screenMode)
    }.appendOptional(nextLevel == null && !event.isGuest && currentState.screenMode == LearnToPlayViewModel.ScreenMode.Lessons) {
        Action.ScheduleClose
    }.appendOptional(nextLevel == null && !event.isGuest && currentState.screenMode == LearnToPlayViewModel.ScreenMode.Onboarding) {
        Action.ScheduleContinueOnboarding
    }
}

/**
 * Replaces any current state with a fresh overview, clears the popup and tracks the level as
 * started; no state check is made.
 */
private fun reduceOnLevelOverviewGenerated(
    currentState: State,
    event: Event.OnLevelOverviewGenerated,
): Pair<State, List<Action>> {
    val level = event.config.level
    return State.LevelOverview(
        level = level,
        screenMode = event.mode,
        popupState = LearnToPlayViewModel.PopupState.None,
        config = event.config
    ).withActionsVararg(
        Action.TrackLevelStarted(
            level = level,
            screenMode = event.mode
        )
    )
}

/**
 * The action button only opens a confirmation popup. Onboarding offers skipping the tutorial and
 * Lessons offers restarting it.
 */
private fun reduceOnButtonClick(
    currentState: State,
): Pair<State, List<Action>> {
    val popupState = when (currentState.screenMode) {
        LearnToPlayViewModel.ScreenMode.Onboarding -> LearnToPlayViewModel.PopupState.SkipTutorial
        LearnToPlayViewModel.ScreenMode.Lessons -> LearnToPlayViewModel.PopupState.RestartTutorial
    }
    return withMode(currentState, popupState).noActions()
}

/**
 * The popup is confirmed. Lessons resets progress to the first level and regenerates the overview,
 * while Onboarding tracks the skip with the current level and leaves the tutorial. Both first
 * cancel pending scheduled work.
 */
private fun reduceOnPopupButtonClicked(
    currentState: State,
): Pair<State, List<Action>> {
    val nextState = withMode(currentState, LearnToPlayViewModel.PopupState.None)
    return when (nextState.screenMode) {
        LearnToPlayViewModel.ScreenMode.Lessons -> nextState.withActionsVararg(
            Action.CancelScheduledAction,
            Action.StoreLevel(
                level = LessonLevel.entries.first()
            ),
            Action.GenerateOverview(
                mode = nextState.screenMode
            ),
        )

        LearnToPlayViewModel.ScreenMode.Onboarding -> nextState.withActionsVararg(
            Action.TrackSkipped(
                level = currentState.level,
                screenMode = currentState.screenMode
            ),
            Action.CancelScheduledAction,
            Action.ContinueOnboarding,
        )
    }
}

/**
 * Closing clears any popup without side effects.
 */
private fun reduceOnPopupClosed(
    currentState: State,
): Pair<State, List<Action>> {
    return withMode(currentState, LearnToPlayViewModel.PopupState.None).noActions()
}

/**
 * Reacts only while the upgrade modal is open: it clears the modal and emits NavigateToSignup.
 */
private fun reduceOnUpgradeModalCtaClicked(
    currentState: State,
): Pair<State, List<Action>> {
    return when (currentState.popupState) {
        LearnToPlayViewModel.PopupState.UpgradeModal -> withMode(currentState, LearnToPlayViewModel.PopupState.None).withActionsVararg(
            Action.NavigateToSignup
        )

        else -> currentState.noActions()
    }
}

/**
 * Reacts only while the upgrade modal is open: it clears the modal and closes the screen.
 */
private fun reduceOnUpgradeModalDismissed(
    currentState: State,
): Pair<State, List<Action>> {
    return when (currentState.popupState) {
        LearnToPlayViewModel.PopupState.UpgradeModal -> withMode(currentState, LearnToPlayViewModel.PopupState.None).withActionsVararg(
            Action.Close
        )

        else -> currentState.noActions()
    }
}

/**
 * Lessons closes right away, while Onboarding asks first through the skip popup.
 */
private fun reduceOnBackPressed(
    currentState: State,
): Pair<State, List<Action>> {
    return when (currentState.screenMode) {
        LearnToPlayViewModel.ScreenMode.Lessons -> currentState.withActionsVararg(Action.Close)
        LearnToPlayViewModel.ScreenMode.Onboarding -> withMode(
            currentState,
            LearnToPlayViewModel.PopupState.SkipTutorial
        ).noActions()
    }
}

/**
 * A tap on the completion screen cancels pending work and requests an overview, except on the last
 * LessonLevel entry, where the tap does nothing.
 */
private fun reduceOnCompleteScreenClicked(
    currentState: State,
): Pair<State, List<Action>> {
    return when {
        currentState !is State.LevelComplete -> currentState.noActions()
        currentState.level != LessonLevel.entries.last() -> {
            currentState.withActionsVararg(
                Action.CancelScheduledAction,
                Action.GenerateOverview(
                    mode = currentState.screenMode
                ),
            )
        }

        else -> currentState.noActions()
    }
}
