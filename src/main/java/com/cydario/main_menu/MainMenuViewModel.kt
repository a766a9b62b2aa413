/*
 * Keeps the menu state in an Orbit-based view model. Two service flows feed the friend-request and
 * my-games counts in as events, and each count change updates the state and then rebuilds the item
 * list. Item taps go to MenuItemClickReducer, which gets this view model with its navigators and
 * tracker. Gold status is read once from the profile when the view model is created.
 */
package com.cydario.main_menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.cydario.analytics.tracking.UpgradeTracker
import com.cydario.api.v1.SlowChessService
import com.cydario.api.v1.countMyTurnGames
import com.cydario.api.v1.friends.CachingFriendsService
import com.cydario.navigation.AppRouter
import com.cydario.settings.SettingsNavigator
import com.cydario.upgrade.navigation.UpgradeNavigator
import com.cydario.utils.LoadState
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils_ui.mvi.CKViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.orbitmvi.orbit.blockingIntent

/**
 * The burger menu: its entries with the friend-request and my-games badges, and where each entry
 * leads.
 */
class MainMenuViewModel(
    internal val navigator: AppRouter,
    internal val settingsRouter: SettingsNavigator,
    internal val upgradeTracker: UpgradeTracker,
    internal val upgradeEventHandler: UpgradeNavigator,
    private val cachingFriendsService: CachingFriendsService,
    private val slowChessService: SlowChessService,
    userProfile: UserProfile,
) : CKViewModel<MainMenuViewModel.Event, MainMenuViewModel.MainMenuState, MainMenuViewModel.SideEffect>(
    MainMenuState(isGoldMember = userProfile.membershipLevel.isGoldOrStaff),
) {

    data class MenuItem(
        val kind: Kind,
        @StringRes val titleRes: Int,
        @DrawableRes val iconRes: Int,
        val badgeCount: Int,
    ) {
        enum class Kind { PROFILE, FRIENDS, MY_GAMES, SETTINGS, GOLD_MEMBERSHIP }
    }

    /**
     * Counts start at 0, so badges stay empty until the first loaded value arrives. The items list
     * is empty until PrepareMenuItemsReducer first runs.
     */
    data class MainMenuState(
        val friendRequestCount: Int = 0,
        val myGamesCount: Int = 0,
        val items: List<MenuItem> = emptyList(),
        val isGoldMember: Boolean = false,
    )

    sealed class SideEffect {
        data object FriendRequestsUpdated : SideEffect()
    }

    sealed class Event {
        data class ItemClick(val item: MenuItem) : Event()
        data class FriendRequestsChanged(val count: Int) : Event()
        data class MyGamesCountChanged(val count: Int) : Event()
    }

    fun getMenuState(): StateFlow<MainMenuState> = stateFlow

    /**
     * Returns a callback that turns each tapped item into an ItemClick event.
     */
    fun onItemSelected(): (MenuItem) -> Unit = { dispatchEvent(Event.ItemClick(it)) }

    /**
     * The items are built once at start and again after each count change, so the badges follow
     * the counts.
     * Each event runs at once on the caller's thread: an item's tap dismisses the menu, which clears
     * this ViewModel and would drop an intent still queued for the background event loop.
     */
    override fun handleEvent(event: Event): Any = blockingIntent {
        when (event) {
            is Event.ItemClick -> with(MenuItemClickReducer(event.item, this@MainMenuViewModel)) { invoke() }
            is Event.FriendRequestsChanged ->
                with(FriendRequestsChangedReducer(this@MainMenuViewModel, event.count)) { invoke() }
            is Event.MyGamesCountChanged ->
                with(MyGamesCountChangedReducer(this@MainMenuViewModel, event.count)) { invoke() }
        }
        // A tap changes no count, so the items are rebuilt only after count events.
        if (event !is Event.ItemClick) {
            with(PrepareMenuItemsReducer()) { invoke() }
        }
    }

    override fun onCreated() {
        // This first build runs as a queued intent, unlike events, which run blocking.
        intent { with(PrepareMenuItemsReducer()) { invoke() } }
        // Only Loaded values count; loading and error states leave the last badge as it is.
        cachingFriendsService.getFriendRequests()
            .onEach { loadState ->
                if (loadState is LoadState.Loaded) {
                    // The badge counts every pending friend request in the loaded list.
                    dispatchEvent(Event.FriendRequestsChanged(loadState.data.size))
                }
            }
            .launchIn(viewModelScope)
        slowChessService.gamesFlow
            .onEach { loadState ->
                if (loadState is LoadState.Loaded) {
                    val gamesInfo = loadState.data
                    // Adds the games where it is the user's turn to the open challenges, so 2 such
                    // games and 3 challenges show 5.
                    dispatchEvent(Event.MyGamesCountChanged(gamesInfo.currentGames.countMyTurnGames() + gamesInfo.challenges.size))
                }
            }
            .launchIn(viewModelScope)
    }
}
