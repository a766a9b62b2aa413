/*
 * Picks behaviour by kind: 0 sends the received PieceType to the view model as a coach-selected
 * action; any other kind calls a() on the receiver, then runs the stored function.
 */
package com.cydario.avatar.presentation.composables

import com.cydario.avatar.presentation.CoachSelectionAction
import com.cydario.avatar.presentation.CoachSelectionViewModel
import com.cydario.utils.coach.PieceType

private class ActionDispatcher(private val kind: Int, private val target: Any) : kotlin.Function1<Any, Any> { override fun invoke(receiver: Any): Any { when (kind) { 0 -> (target as CoachSelectionViewModel).dispatchEvent(CoachSelectionAction.OnCoachSelected(receiver as PieceType)) else -> (target as () -> Unit).also { (receiver as j0.k1_2).a() }.invoke() }; return Unit } }
