/*
 * One Function1 whose behaviour is chosen by an integer tag fixed at construction. It casts the
 * untyped target and argument to the types that tag expects, so a mismatched pair fails with
 * ClassCastException when invoked.
 */
package com.cydario.lcc.newlcc.presentation.game

import androidx.compose.runtime.MutableState
import com.cydario.avatar.model.AvatarItemColor
import com.cydario.chessboard.controls.ControlItem
import com.cydario.onboarding.presentation.signup.avatar.SelectAvatarFragment

class TaggedFunction(val tag: Int, val target: Any) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Tag 0 sends ControlSelected to an event callback, tag 1 passes a colour to
        // onColorSelected, tag 2 sets a MutableState, and every other tag calls c.
        return when (tag) {
            0 -> @Suppress("UNCHECKED_CAST") (((target as Function1<LiveChessGameViewModel.Event, Unit>)).invoke(LiveChessGameViewModel.Event.ControlSelected(p1 as ControlItem)))
        1 -> @Suppress("UNCHECKED_CAST") SelectAvatarFragment.onColorSelected(target as SelectAvatarFragment, p1 as AvatarItemColor)
            2 -> {
                (target as MutableState<h3.j_2>).value = p1 as h3.j_2
                Unit
            }
            else -> (target as e0.u0_2).c(p1 as Int?)
        }
    }
}
