/*
 * Coach selection state, holding only the currently selected coach.
 */
package com.cydario.avatar.presentation

import com.cydario.utils.coach.PieceType

internal data class CoachSelectionState(val selectedCoach: PieceType)
