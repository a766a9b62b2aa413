/*
 * Events of the coach selection flow: opening it, picking a coach, and confirming.
 */
package com.cydario.avatar.presentation

import com.cydario.utils.coach.PieceType

internal sealed interface CoachSelectionAction {
    data object OnOpened : CoachSelectionAction

    data class OnCoachSelected(val coach: PieceType) : CoachSelectionAction

    data object OnConfirmClicked : CoachSelectionAction
}
