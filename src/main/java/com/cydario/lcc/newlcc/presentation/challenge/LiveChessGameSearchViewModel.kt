/*
 * Runs the live game search screen through a reducer store. Challenge state and the online friends
 * list are combined and sent to the reducer as events. The reducer's results are a new State and a
 * list of Actions. The actions are run in order as side effects: navigating back to challenges,
 * cancelling the challenge, or dismissing an outgoing challenge message. The UI sends its own
 * events through dispatchEvent and observes state.
 */
package com.cydario.lcc.newlcc.presentation.challenge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dorvolio.entities.Color2
import com.dorvolio.live.client.game.GameSeek
import com.cydario.chess.PlayerInfoMapper
import com.cydario.chessboard.player.PlayerInfo
import com.cydario.lcc.newlcc.LiveChessChallengeState
import com.cydario.lcc.newlcc.LiveUiToLccHelper
import com.cydario.lcc.newlcc.ui.LiveRouter
import com.cydario.slowchess.Friend
import com.cydario.statics.AppData
import com.cydario.utils.ReducerStore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * The mapper, app data and router are used only while the object is built and in the action
 * handler, so they are not kept as properties.
 */
internal class LiveChessGameSearchViewModel(
    private val stateReducer: LiveChessGameSearchReducer,
    private val liveHelper: LiveUiToLccHelper,
    playerInfoMapper: PlayerInfoMapper,
    appData: AppData,
    liveRouter: LiveRouter,
) : ViewModel() {

    /**
     * Every variant carries both player and opponent info, so the screen can always draw both
     * sides whatever the search phase.
     */
    sealed class State {
        abstract val playerInfo: PlayerInfo
        abstract val opponentInfo: PlayerInfo

        data class Idle(
            override val playerInfo: PlayerInfo,
            override val opponentInfo: PlayerInfo,
        ) : State()

        data class Searching(
            override val playerInfo: PlayerInfo,
            override val opponentInfo: PlayerInfo,
            val challenge: GameSeek,
            val timeControls: String,
        ) : State()

        data class Waiting(
            override val playerInfo: PlayerInfo,
            override val opponentInfo: PlayerInfo,
            val challenge: GameSeek,
            val timeControls: String,
        ) : State()

        data class Failed(
            override val playerInfo: PlayerInfo,
            override val opponentInfo: PlayerInfo,
            val message: String,
        ) : State()

        data class Declined(
            override val playerInfo: PlayerInfo,
            override val opponentInfo: PlayerInfo,
            val message: String,
        ) : State()
    }

    sealed class Event {
        data class OnChallengeDataReceived(
            val challengeState: LiveChessChallengeState,
            val friends: List<Friend>,
        ) : Event()

        data object OnChallengeCancelled : Event()

        data object OnSearchCancelled : Event()

        data object OnDeclinedMessageClosed : Event()
    }

    sealed class Action {
        data object NavigateHome : Action()

        data object CancelChallenge : Action()

        data object DismissFailedMessage : Action()

        data object DismissDeclinedMessage : Action()
    }

    /**
     * The store starts Idle, with the local player from stored app data as white and a default
     * friend as black, until challenge data arrives; each transition is computed by
     * stateReducer.reduce.
     */
    private val stateStore: ReducerStore<State, Event, List<Action>> =
        ReducerStore(
            "LiveChessGameSearchViewModel",
            viewModelScope,
            State.Idle(
                playerInfo = PlayerInfo(playerInfoMapper.fromStorage(appData), Color2.WHITE, 58),
                opponentInfo = PlayerInfo(playerInfoMapper.fromFriend(Friend.defaultFriend), Color2.BLACK, 58),
            ),
            stateReducer::reduce,
        )

    init {
        // combine emits only after both flows have emitted once; distinctUntilChangedBy on the
        // challenge state means a change to the friends list alone does not dispatch an event.
        liveHelper.challengesFlow
            .combine(liveHelper.liveEventsToUiListener.onlineFriendsFlow) { challengeState, friends ->
                challengeState to friends
            }.distinctUntilChangedBy { it.first }
            .onEach { (challengeState, friends) ->
                stateStore.dispatch(
                    Event.OnChallengeDataReceived(
                        challengeState = challengeState,
                        friends = friends,
                    ),
                )
            }.launchIn(viewModelScope)

        // Each emission is a list of actions; flattenConcat runs every action of one list in order
        // before starting the next list.
        stateStore.actions
            .map { it.asFlow() }
            .flattenConcat()
            .onEach { action ->
                when (action) {
                    Action.NavigateHome -> {
                        liveRouter.navigateBackToChallenges()
                    }

                    is Action.CancelChallenge -> {
                        liveHelper.cancelChallenge()
                    }

                    // Both dismiss actions map to the same helper call.
                    Action.DismissDeclinedMessage, Action.DismissFailedMessage -> {
                        liveHelper.dismissOutgoingChallengeMessage()
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * The entry point for UI events; they go through the same reducer as the challenge data
     * events.
     */
    internal fun dispatchEvent(event: Event) {
        stateStore.dispatch(event)
    }

    /**
     * The getter returns the store's state flow on every access.
     */
    val state: Flow<State>
        get() = stateStore.state
}
