/*
 * Holds a draft coach choice, seeded from coachStorage. Selecting only changes the draft, and
 * confirming writes it to storage and then posts a Dismiss side effect.
 */
package com.cydario.avatar.presentation

import com.cydario.utils.coach.PieceTypeState
import com.cydario.utils_ui.mvi.CKViewModel

internal class CoachSelectionViewModel(
    private val coachStorage: PieceTypeState,
) : CKViewModel<CoachSelectionAction, CoachSelectionState, AvatarAction>(CoachSelectionState(coachStorage.pieceType)) {

    override fun handleEvent(event: CoachSelectionAction): Any = when (event) {
        is CoachSelectionAction.OnCoachSelected -> {
            intent {
                reduce { state.copy(selectedCoach = event.coach) }
            }
        }
        CoachSelectionAction.OnOpened -> {
            // Opening drops any unconfirmed draft by reloading the stored piece type.
            intent {
                reduce { state.copy(selectedCoach = coachStorage.pieceType) }
            }
        }
        CoachSelectionAction.OnConfirmClicked -> {
            intent {
                coachStorage.setPieceType(state.selectedCoach)
                postSideEffect(AvatarAction.Dismiss.INSTANCE)
            }
        }
    }
}
