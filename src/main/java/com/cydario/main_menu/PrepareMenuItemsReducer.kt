/*
 * Builds the ordered list of main menu entries from the current state and writes it into the
 * state's items. Profile, friends, my games and settings are always added, in that order. The gold
 * membership entry is added last, and only for users who are not gold members. Badge counts are
 * copied from the state at build time, so later count changes show in the list only after this
 * reducer runs again.
 */
package com.cydario.main_menu

import com.cydario.R
import org.orbitmvi.orbit.syntax.Syntax

internal class PrepareMenuItemsReducer {
    suspend fun Syntax<MainMenuViewModel.MainMenuState, MainMenuViewModel.SideEffect>.invoke() {
        val items = buildList {
            add(
                MainMenuViewModel.MenuItem(
                    kind = MainMenuViewModel.MenuItem.Kind.PROFILE,
                    titleRes = R.string.profile,
                    iconRes = R.drawable.ic_kid,
                    badgeCount = 0,
                ),
            )
            // The friends badge takes friendRequestCount, so a count of 0 shows no badge on the
            // row.
            add(
                MainMenuViewModel.MenuItem(
                    kind = MainMenuViewModel.MenuItem.Kind.FRIENDS,
                    titleRes = R.string.friends,
                    iconRes = R.drawable.ic_friends_stroke,
                    badgeCount = state.friendRequestCount,
                ),
            )
            add(
                MainMenuViewModel.MenuItem(
                    kind = MainMenuViewModel.MenuItem.Kind.MY_GAMES,
                    titleRes = R.string.my_games,
                    iconRes = R.drawable.ic_board,
                    badgeCount = state.myGamesCount,
                ),
            )
            add(
                MainMenuViewModel.MenuItem(
                    kind = MainMenuViewModel.MenuItem.Kind.SETTINGS,
                    titleRes = R.string.settings,
                    iconRes = R.drawable.ic_settings,
                    badgeCount = 0,
                ),
            )
            // Gold members get four items; anyone else gets five, ending with gold membership.
            if (!state.isGoldMember) {
                add(
                    MainMenuViewModel.MenuItem(
                        kind = MainMenuViewModel.MenuItem.Kind.GOLD_MEMBERSHIP,
                        titleRes = R.string.gold_membership,
                        iconRes = R.drawable.ic_gold_locked,
                        badgeCount = 0,
                    )
                )
            }
        }
        reduce {
            state.copy(items = items)
        }
    }
}
