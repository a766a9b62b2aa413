/*
 * Drives a live-chess challenge screen through a reducer store. UI events passed to dispatchEvent
 * and connection-state and online-friend updates collected from the live helper all become Events,
 * which the injected reducer folds into a State. The store starts Disconnected with empty friend
 * lists. Its emitted Actions flow back here, where a Challenge sends the new challenge through the
 * same helper. Collectors run in viewModelScope, so they stop when the view model is cleared.
 */
package com.cydario.lcc.newlcc.presentation.challenge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.lcc.newlcc.ClientConnectionState
import com.cydario.lcc.newlcc.LiveChessGameConfig
import com.cydario.lcc.newlcc.LiveUiToLccHelper
import com.cydario.slowchess.Friend
import com.cydario.statics.AppData
import com.cydario.utils.ReducerStore
import com.cydario.utils.user.UserType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class LiveChessChallengeViewModel(
    private val stateReducer: LiveChessChallengeReducer,
    appData: AppData,
    liveHelper: LiveUiToLccHelper,
) : ViewModel() {

    /**
     * The store owns all state, and every change goes through the reducer, so nothing in this
     * class assigns a State directly.
     */
    private val stateStore = ReducerStore(
        tag = "LiveChessChallengeViewModel",
        scope = viewModelScope,
        initialState = State.Disconnected(
            Metadata(
                displayedFriends = listOf(),
                internalFriends = listOf(),
                selectedIndex = -1,
                canChallengeAnyone = appData.userType == UserType.KID,
                showPlayButton = false,
                showNoKidsMessage = false,
            )
        ),
        reducer = stateReducer::reduce
    )

    val state: Flow<State>
        get() = stateStore.state

    /**
     * Returns nothing, so callers see the outcome of an event only as a new value on state.
     */
    fun dispatchEvent(event: Event) {
        stateStore.dispatch(event)
    }

    init {
        liveHelper.liveEventsToUiListener
            .liveConnectionStateFlow
            .onEach { stateStore.dispatch(Event.OnConnectionStateUpdated(it)) }
            .launchIn(viewModelScope)

        liveHelper.liveEventsToUiListener
            .onlineFriendsFlow
            .onEach { stateStore.dispatch(Event.OnFriendsUpdated(it)) }
            .launchIn(viewModelScope)

        // Actions emitted by the store are the only path to sendNewChallenge in this class.
        stateStore.actions
            .onEach { action ->
                when (action) {
                    is Action.Challenge -> {
                        liveHelper.sendNewChallenge(action.config)
                    }
                }
            }.launchIn(viewModelScope)
    }

    sealed class Event {
        data class OnConnectionStateUpdated(val connectionState: ClientConnectionState) : Event()
        data class OnFriendsUpdated(val friends: List<Friend>) : Event()
        data class OnFriendClicked(val friendData: Friend) : Event()
        data object PlayClicked : Event()
    }

    sealed class Action {
        data class Challenge(val config: LiveChessGameConfig) : Action()
    }

    data class Metadata(
        val canChallengeAnyone: Boolean,
        val displayedFriends: List<Friend>,
        val internalFriends: List<Friend>,
        val selectedIndex: Int,
        val showNoKidsMessage: Boolean,
        val showPlayButton: Boolean,
    )

    sealed class State {
        abstract val metadata: Metadata

        /**
         * Each branch calls its own subclass's copy, so the variant and Error's title, message and
         * icon fields are kept while only metadata is replaced. A new State subclass must be added
         * here, or the when no longer compiles.
         */
        fun copyState(metadata: Metadata): State {
            return when (this) {
                is Disconnected -> copy(metadata = metadata)
                is Connecting -> copy(metadata = metadata)
                is Connected -> copy(metadata = metadata)
                is Error -> copy(metadata = metadata)
            }
        }

        data class Disconnected(override val metadata: Metadata) : State()
        data class Connecting(override val metadata: Metadata) : State()
        data class Connected(override val metadata: Metadata) : State()
        data class Error(
            override val metadata: Metadata,
            val titleRes: Int,
            val messageRes: Int,
            val iconVisible: Boolean,
        ) : State()
    }
}
