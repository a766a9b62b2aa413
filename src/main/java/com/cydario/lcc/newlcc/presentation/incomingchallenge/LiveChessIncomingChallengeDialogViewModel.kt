/*
 * Drives the incoming live-chess challenge dialog through a reducer store. Challenge state and
 * online friends from the live helper are merged and sent to the store as data events. The reducer
 * turns events into a State and may emit Actions. The view model collects those actions and asks
 * the helper to accept or decline the given seek. Both collections run in viewModelScope, so they
 * stop when the view model is cleared.
 */
package com.cydario.lcc.newlcc.presentation.incomingchallenge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvolio.live.client.game.GameSeek
import com.cydario.lcc.newlcc.LiveChessChallengeState
import com.cydario.lcc.newlcc.LiveUiToLccHelper
import com.cydario.slowchess.Friend
import com.cydario.utils.ReducerStore
import com.cydario.utils.chess.PlayerInfo
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

private const val TAG = "LiveChessIncomingChallengeDialogViewModel"

internal class LiveChessIncomingChallengeDialogViewModel(
    stateReducer: LiveChessIncomingChallengeDialogReducer,
    liveHelper: LiveUiToLccHelper,
) : ViewModel() {
    val stateStore = ReducerStore(
        tag = "LiveChessIncomingChallengeDialogViewModel",
        scope = viewModelScope,
        initialState = State.Idle,
        reducer = stateReducer::reduce
    )

    init {
        // combine waits until both flows have emitted once, then emits on every later change.
        // Because of the filter below, the friends list sent is whatever was latest when the
        // challenge state last changed.
        combine(
            liveHelper.challengesFlow,
            liveHelper.liveEventsToUiListener.onlineFriendsFlow
        ) { a, b -> Pair(a, b) }
            // Only emit when the challenge state changes; friend list updates alone are ignored
            .distinctUntilChanged { old, new ->
                old.first == new.first
            }
            .onEach { (challengesState, friends) ->
                stateStore.dispatch(Event.OnChallengeDataReceived(challengesState, friends))
            }.launchIn(viewModelScope)

        // Actions are the store's side effects; each one carries its own GameSeek, so the helper
        // call does not depend on the current State.
        stateStore.actions
            .onEach { action ->
                when (action) {
                    is Action.AcceptChallenge -> liveHelper.acceptChallenge(action.challenge)
                    is Action.DeclineChallenge -> liveHelper.declineChallenge(action.challenge)
                }
            }
            .launchIn(viewModelScope)
    }

    sealed class State {
        data object Idle : State()
        /**
         * Keeps the GameSeek next to the display text so that an accept or decline can name the
         * exact challenge being shown.
         */
        data class Loaded(
            val title: String,
            val playerInfo: PlayerInfo,
            val timeControls: String,
            val challenge: GameSeek,
        ) : State()
    }

    sealed class Event {
        data object OnChallengeAccepted : Event()
        data object OnAllChallengesDeclined : Event()
        data class OnChallengeDataReceived(
            val challengeState: LiveChessChallengeState,
            val friends: List<Friend>,
        ) : Event()
    }

    sealed class Action {
        data class AcceptChallenge(val challenge: GameSeek) : Action()
        data class DeclineChallenge(val challenge: GameSeek) : Action()
    }
}
