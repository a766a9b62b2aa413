/*
 * Stores a new my-games count in the menu state, then posts FriendRequestsUpdated; the item badges
 * pick up this count only when the items are rebuilt.
 */
package com.cydario.main_menu

import org.orbitmvi.orbit.syntax.Syntax

internal class MyGamesCountChangedReducer(val viewModel: MainMenuViewModel, private val myGamesCount: Int) {
    suspend fun Syntax<MainMenuViewModel.MainMenuState, MainMenuViewModel.SideEffect>.invoke() {
        reduce {
            state.copy(myGamesCount = myGamesCount)
        }
        postSideEffect(MainMenuViewModel.SideEffect.FriendRequestsUpdated)
    }
}
