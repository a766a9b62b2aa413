/*
 * Mirrors three service flows (reward balance, friend requests, slow-chess games) into the menu
 * bar's State and routes two click events to navigators. onCreated starts one collector per flow
 * in viewModelScope, and each collector turns emissions into events through dispatchEvent.
 * handleEvent then reduces update events into State copies and runs clicks as blocking intents.
 * The collectors stop when viewModelScope ends, and each onCreated call starts another set.
 */
package com.cydario.rewards.presentation

import androidx.lifecycle.viewModelScope
import com.cydario.api.v1.SlowChessService
import com.cydario.api.v1.countMyTurnGames
import com.cydario.api.v1.friends.CachingFriendsService
import com.cydario.rewards.data.RewardsService
import com.cydario.rewards.model.RewardsBalance
import com.cydario.utils.LoadState
import com.cydario.avatar.navigation.AvatarNavigator
import com.cydario.utils_ui.mvi.CKViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.orbitmvi.orbit.blockingIntent

internal class BalanceMenuBarViewModel(
    private val rewardsService: RewardsService,
    private val appRouter: com.cydario.navigation.AppNavigator,
    private val avatarRouter: AvatarNavigator,
    private val cachingFriendsService: CachingFriendsService,
    private val slowChessService: SlowChessService,
) : CKViewModel<BalanceMenuBarViewModel.Event, BalanceMenuBarViewModel.State, Nothing>(initialState = State()) {

    sealed class Event {
        data class OnBalanceUpdated(val balance: RewardsBalance) : Event()
        data class OnFriendRequestsChanged(val count: Int) : Event()
        data class OnMyGamesCountChanged(val count: Int) : Event()
        data object OnMenuClicked : Event()
        data object OnGemsClicked : Event()
    }

    /**
     * Until the first emissions arrive, the menu bar shows a zero balance and zero counts.
     */
    data class State(
        val balance: RewardsBalance = RewardsBalance(0, 0),
        val friendRequestsCount: Int = 0,
        val myGamesCount: Int = 0,
    ) {
        /**
         * Either count alone is enough: 0 requests and 2 games gives true.
         */
        fun hasPending(): Boolean = friendRequestsCount > 0 || myGamesCount > 0
    }

    /**
     * Each update event replaces only its own field, so the latest values from the three flows are
     * merged into one State.
     */
    override fun handleEvent(event: Event): Any =
        when (event) {
            is Event.OnBalanceUpdated -> intent { reduce { state.copy(balance = event.balance) } }
            is Event.OnFriendRequestsChanged -> intent { reduce { state.copy(friendRequestsCount = event.count) } }
            is Event.OnMyGamesCountChanged -> intent { reduce { state.copy(myGamesCount = event.count) } }
            is Event.OnMenuClicked -> blockingIntent { appRouter.navigateToFriends() }
            is Event.OnGemsClicked -> blockingIntent { avatarRouter.onBack() }
        }

    override fun onCreated() {
        rewardsService.balance
            .onEach { balance ->
                dispatchEvent(Event.OnBalanceUpdated(balance))
            }
            .launchIn(viewModelScope)
        // With a Loaded list of 3 requests the count becomes 3, and an Error resets it to 0.
        cachingFriendsService.getFriendRequests()
            .onEach { loadState ->
                // A failed load counts as no pending requests; other non-loaded states are ignored.
                val requestCount = when (loadState) {
                    is LoadState.Error -> 0
                    is LoadState.Loaded -> loadState.data.size
                    else -> null
                }
                // A null count leaves the previous value in State.
                if (requestCount != null) {
                    dispatchEvent(Event.OnFriendRequestsChanged(requestCount))
                }
            }
            .launchIn(viewModelScope)
        // Only Loaded emissions update the count, so other states keep the last value.
        slowChessService.gamesFlow
            .onEach { loadState ->
                if (loadState is LoadState.Loaded) {
                    val gamesInfo = loadState.data
                    val pendingChallenges = gamesInfo.challenges.size
                    // For example, 2 games on my turn plus 1 challenge gives 3.
                    val counter = gamesInfo.currentGames.countMyTurnGames() + pendingChallenges
                    dispatchEvent(Event.OnMyGamesCountChanged(counter))
                }
            }
            .launchIn(viewModelScope)
    }

}
