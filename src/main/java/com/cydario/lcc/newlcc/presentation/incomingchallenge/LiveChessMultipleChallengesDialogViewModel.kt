/*
 * Drives the multiple-challenges dialog. It pairs the helper's challenge state with its
 * online-friends list and dispatches each pair to a StateStore as OnChallengeDataReceived. The
 * injected reducer maps every event onto Idle or Loaded. Actions the store emits are carried out
 * through the helper: accepting one seek, or declining a list of them. Both collections run in
 * viewModelScope, so they end when the ViewModel is cleared.
 */
package com.cydario.lcc.newlcc.presentation.incomingchallenge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvolio.live.client.game.GameSeek
import com.cydario.lcc.newlcc.LiveChessChallengeState
import com.cydario.lcc.newlcc.LiveUiToLccHelper
import com.cydario.slowchess.Friend
import com.cydario.utils.StateStore
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

private const val TAG = "LiveChessMultipleChallengesDialogViewModel"

class LiveChessMultipleChallengesDialogViewModel(
    stateReducer: LiveChessMultipleChallengesDialogReducer,
    liveHelper: LiveUiToLccHelper,
) : ViewModel() {

    sealed class State {
        data object Idle : State()
        data class Loaded(val challenges: List<ChallengeItem>) : State()
    }

    sealed class Event {
        data class OnChallengeDataReceived(val challengeState: LiveChessChallengeState, val friends: List<Friend>) :
            Event()

        data object OnAllChallengesDeclined : Event()
        data class OnChallengeAccepted(val challenge: GameSeek) : Event()
    }

    sealed class Action {
        data class AcceptChallenge(val challenge: GameSeek) : Action()
        data class DeclineMultipleChallenges(val challenges: List<GameSeek>) : Action()
    }

    /**
     * Starts in Idle, and each dispatched event is reduced together with the current state by the
     * injected reducer.
     */
    val stateStore = StateStore<State, Event, Action>(
        logTag = "LiveChessMultipleChallengesDialogViewModel",
        scope = viewModelScope,
        initialState = State.Idle,
        reducer = { state, event -> stateReducer.reduce(state, event!!) },
    )

    init {
        // combine emits only after both flows have emitted at least once, then emits the latest
        // pair whenever either one changes.
        combine(liveHelper.challengesFlow, liveHelper.liveEventsToUiListener.onlineFriendsFlow) { c, f -> c to f }
            // Only a change of the challenge state emits; friend list changes alone are ignored
            .distinctUntilChanged { old, new ->
                (old.first == new.first)
            }
            .onEach {
                // The friend list sent is the one current at the last challenge-state change, so
                // later friend updates reach the reducer only with the next challenge change.
                stateStore.dispatchEvent(Event.OnChallengeDataReceived(it.first, it.second))
            }
            .launchIn(viewModelScope)

        stateStore.actions.onEach { action ->
            when (action) {
                is Action.AcceptChallenge -> {
                    liveHelper.acceptChallenge(action.challenge)
                }

                is Action.DeclineMultipleChallenges -> {
                    liveHelper.declineMultipleChallenges(action.challenges)
                }

            }
        }.launchIn(viewModelScope)
    }
}
