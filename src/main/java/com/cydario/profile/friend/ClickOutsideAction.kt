/*
 * Changes no state and only posts HideKeyboard, which FragmentStateCollector handles by calling
 * hideKeyboard on the fragment's view.
 */
package com.cydario.profile.friend

import com.cydario.profile.friend.FriendListViewModel.SideEffect
import com.cydario.profile.friend.FriendListViewModel.State
import org.orbitmvi.orbit.syntax.Syntax

class ClickOutsideAction : suspend (Syntax<State, SideEffect>) -> Unit {

    override suspend fun invoke(syntax: Syntax<State, SideEffect>) {
        syntax.postSideEffect(SideEffect.HideKeyboard)
    }
}
