/*
 * Turns dialog events into a next state plus an optional action. Challenge data moves the dialog
 * from Idle to Loaded, built from the first incoming challenge, and later data while Loaded is
 * ignored. Accept and decline act only from Loaded, emitting an action that carries the stored
 * challenge, so a tap before data arrives does nothing.
 */
package com.cydario.lcc.newlcc.presentation.incomingchallenge

import com.cydario.R
import com.cydario.chess.PlayerInfoMapper
import com.cydario.lcc.newlcc.LiveChessChallengeState
import com.cydario.lcc.newlcc.common.toTimeControls
import com.cydario.lcc.newlcc.presentation.incomingchallenge.LiveChessIncomingChallengeDialogViewModel.Action
import com.cydario.lcc.newlcc.presentation.incomingchallenge.LiveChessIncomingChallengeDialogViewModel.Event
import com.cydario.lcc.newlcc.presentation.incomingchallenge.LiveChessIncomingChallengeDialogViewModel.State
import com.cydario.slowchess.Friend
import com.cydario.utils.interfaces.StringResolver
import com.cydario.utils.noAction

internal class LiveChessIncomingChallengeDialogReducer(
    private val stringResolver: StringResolver,
    private val playerInfoMapper: PlayerInfoMapper
) {

    /**
     * Dispatches each event to its handler and returns the resulting state paired with the action
     * to run, if any.
     */
    fun reduce(
        currentState: State,
        event: Event
    ): Pair<State, Action?> {
        return when (event) {
            is Event.OnChallengeDataReceived -> reduce(event, currentState)

            Event.OnChallengeAccepted -> onChallengeAccepted(currentState)

            Event.OnAllChallengesDeclined -> onChallengeDeclined(currentState)
        }
    }

    private fun reduce(
        dataReceived: Event.OnChallengeDataReceived,
        currentState: State
    ): Pair<State, Action?> {
        var newState = currentState

        if (currentState is State.Idle &&
            dataReceived.challengeState is LiveChessChallengeState.IncomingChallenges
        ) {
            // The challenge list must be non-empty, and only the first challenge is shown even
            // when several are pending.
            val challengeInfo = dataReceived.challengeState.challenges[0]
            // A null or non-positive rematch id gives the plain challenge title; for example null
            // or 0 gives challenge, while 12 gives rematch.
            val titleId = if ((challengeInfo.rematchGameId?.toLong() ?: 0L) > 0L) {
                R.string.rematch
            } else {
                R.string.challenge
            }

            // Only friends that are members can match the challenger
            val player = dataReceived.friends.firstOrNull { friend ->
                friend is Friend.FriendMember &&
                    challengeInfo.from.username == friend.member.username
            }

            val gameConfig = challengeInfo.gameTimeConfig
            val dialogTitle = stringResolver.getString(titleId)
            // The player is null when no member friend matches the challenger, and it is passed on
            // as is.
            val opponentPlayerInfo = playerInfoMapper.map(challengeInfo, player)
            // The challenge must carry a time config; a null one throws here.
            val timeControls = gameConfig!!.toTimeControls(stringResolver)

            newState = State.Loaded(
                title = dialogTitle,
                playerInfo = opponentPlayerInfo,
                timeControls = timeControls,
                challenge = challengeInfo
            )
        }

        return newState.noAction()
    }

    private fun onChallengeAccepted(currentState: State): Pair<State, Action.AcceptChallenge?> {
        return if (currentState is State.Loaded) {
            currentState to Action.AcceptChallenge(currentState.challenge)
        } else {
            currentState.noAction()
        }
    }

    /**
     * Reached by the all-declined event, and declines the challenge held in Loaded.
     */
    private fun onChallengeDeclined(currentState: State): Pair<State, Action.DeclineChallenge?> {
        return if (currentState is State.Loaded) {
            currentState to Action.DeclineChallenge(currentState.challenge)
        } else {
            currentState.noAction()
        }
    }
}
