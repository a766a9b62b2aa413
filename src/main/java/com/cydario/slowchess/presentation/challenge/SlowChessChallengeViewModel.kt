/*
 * Drives a screen for sending a slow chess challenge to a friend, using a StateStore that feeds
 * each dispatched Event through the injected ChallengeReducer to produce the next State. UI calls
 * and the friends flow from CachingFriendsService both enter as dispatched events. Side effects
 * from the store arrive on store.actions and are carried out here: reloading friends, sending the
 * challenge through SlowChessService, or popping the back stack. The challenge request's outcome
 * returns to the store as another event, so its result reaches state only through the reducer.
 */
package com.cydario.slowchess.presentation.challenge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.api.model.SlowChessChallengeRequestItem
import com.cydario.api.v1.SlowChessService
import com.cydario.api.v1.friends.CachingFriendsService
import com.cydario.logging.Log2
import com.cydario.navigation.AppRouter
import com.cydario.utils.LoadState
import com.cydario.utils.StateStore
import com.cydario.utils.chess.PlayerInfo
import com.cydario.utils.rethrowIfCancellation
import com.cydario.utils.user.UserAndRatings
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class SlowChessChallengeViewModel(
    stateReducer: ChallengeReducer,
    private val friendsService: CachingFriendsService,
    private val slowChessService: SlowChessService,
    private val router: AppRouter,
) : ViewModel() {

    data class State(
        val friends: List<PlayerInfo>,
        val selectedIndex: Int,
        val loadingMetadata: LoadingMetadata,
        val isError: Boolean,
        val popupMetadata: PopupMetadata,
    )

    sealed class SideEffect {
        data object LoadFriends : SideEffect()
        data class Play(val challengedUsername: String) : SideEffect()
        data object CloseScreen : SideEffect()
    }

    sealed class Event {
        data class OnFriendClicked(val friendData: PlayerInfo) : Event()
        data class OnFriendsEvent(val event: LoadState<List<UserAndRatings>>) : Event()
        data object OnRefresh : Event()
        data object OnDialogDismissed : Event()
        data object PlayClicked : Event()
        data object ChallengeSent : Event()
        data class ChallengeError(val throwable: Throwable) : Event()
    }

    sealed class LoadingMetadata {
        data class Loading(val refreshLoader: Boolean) : LoadingMetadata()
        data object None : LoadingMetadata()

        /**
         * True only for Loading(refreshLoader = false); Loading(true) and None both give false, so
         * the initial Loading(true) state reports isLoading but not full-screen loading.
         */
        val isFullScreenLoading: Boolean get() = (this as? Loading)?.refreshLoader == false

        val isLoading: Boolean get() = this is Loading
    }

    sealed class PopupMetadata {
        data object DuplicateChallenge : PopupMetadata()
        data object ChallengeSentPopup : PopupMetadata()
        data object ChallengeErrorPopup : PopupMetadata()
        data object NoPopup : PopupMetadata()
    }


    private val store = StateStore(
        logTag = "SlowChessChallengeViewModel",
        scope = viewModelScope,
        initialState = initialState,
        reducer = stateReducer::reduce
    )

    val state: StateFlow<State>
        get() = store.state

    init {
        // Both collectors run in viewModelScope, so side-effect handling and friends updates stop
        // when the ViewModel is cleared.
        store.actions
            .onEach { sideEffect ->
                when (sideEffect) {
                    is SideEffect.LoadFriends -> friendsService.loadFriends()
                    is SideEffect.Play -> {
                        // The request runs in its own coroutine so the collector of store.actions
                        // can go on handling later side effects while it is in flight; success or
                        // failure is fed back as an event rather than written to state directly.
                        viewModelScope.launch {
                            try {
                                slowChessService.sendChallenge(SlowChessChallengeRequestItem(opponent = sideEffect.challengedUsername))
                                store.dispatchEvent(Event.ChallengeSent)
                            } catch (t: Throwable) {
                                t.rethrowIfCancellation()
                                store.dispatchEvent(Event.ChallengeError(t))
                                Log2.errorWithThrowable("SlowChessChallengeViewModel", t, "Error while sending challenge")
                            }
                        }
                    }
                    is SideEffect.CloseScreen -> router.popBackStack()
                }
            }
            .launchIn(viewModelScope)

        // Every load state, errors included, is forwarded to the reducer as OnFriendsEvent; errors
        // are also logged here.
        friendsService.getFriends().onEach { loadState: LoadState<List<UserAndRatings>> ->
            store.dispatchEvent(Event.OnFriendsEvent(loadState))
            if (loadState is LoadState.Error) {
                Log2.errorWithThrowable("SlowChessChallengeViewModel", loadState.error, "Error while loading games")
            }
        }
            .launchIn(viewModelScope)
    }

    /**
     * These entry points only dispatch events; how each one changes state is decided by the
     * reducer.
     */
    fun onFriendClicked(friendData: PlayerInfo) {
        store.dispatchEvent(Event.OnFriendClicked(friendData))
    }

    fun onDialogDismissed() {
        store.dispatchEvent(Event.OnDialogDismissed)
    }

    fun onPlayClicked() {
        store.dispatchEvent(Event.PlayClicked)
    }

    fun onRefresh() {
        store.dispatchEvent(Event.OnRefresh)
    }

    companion object {
        /**
         * A selectedIndex of -1 matches no entry of the empty friends list, and Loading(true) is
         * the refresh-style loader rather than the full-screen one.
         */
        internal val initialState = State(
            friends = emptyList(),
            selectedIndex = -1,
            loadingMetadata = LoadingMetadata.Loading(true),
            isError = false,
            popupMetadata = PopupMetadata.NoPopup,
        )
    }
}
