/*
 * Routes a clicked menu item by its kind: profile, friends and my games go through the navigator,
 * and settings goes through the settings router. Gold membership records an upgrade-opened event
 * under the MainMenu event's name and then passes that same event to the upgrade handler. No state
 * changes and no side effect is posted.
 */
package com.cydario.main_menu

import com.cydario.utils.upgrade.UpgradeEventData
import org.orbitmvi.orbit.syntax.Syntax

internal class MenuItemClickReducer(private val item: MainMenuViewModel.MenuItem, private val viewModel: MainMenuViewModel) {
    suspend fun Syntax<MainMenuViewModel.MainMenuState, MainMenuViewModel.SideEffect>.invoke() {
        when (item.kind) {
            MainMenuViewModel.MenuItem.Kind.PROFILE -> viewModel.navigator.navigateToUserProfile()
            MainMenuViewModel.MenuItem.Kind.FRIENDS -> viewModel.navigator.navigateToFriendList()
            MainMenuViewModel.MenuItem.Kind.MY_GAMES -> viewModel.navigator.navigateToMyGames()
            MainMenuViewModel.MenuItem.Kind.SETTINGS -> viewModel.settingsRouter.showSettings()
            MainMenuViewModel.MenuItem.Kind.GOLD_MEMBERSHIP -> {
                UpgradeEventData.MainMenu.let {
                    viewModel.upgradeTracker.trackUpgradeOpened(source = it.eventName)
                    viewModel.upgradeEventHandler.onUpgradeEvent(it)
                }
            }
        }
    }
}
