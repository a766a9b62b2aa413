/*
 * Stores a new friend request count in the menu state, then posts a FriendRequestsUpdated side
 * effect so observers learn of the change.
 */
package com.cydario.main_menu

import org.orbitmvi.orbit.syntax.Syntax

internal class FriendRequestsChangedReducer(val viewModel: MainMenuViewModel, private val friendRequestCount: Int) {
    suspend fun Syntax<MainMenuViewModel.MainMenuState, MainMenuViewModel.SideEffect>.invoke() {
        reduce {
            state.copy(friendRequestCount = friendRequestCount)
        }
        postSideEffect(MainMenuViewModel.SideEffect.FriendRequestsUpdated)
    }
}
