/*
 * Turns events from the incoming-challenges dialog into a new state plus an optional action. Data
 * events rebuild the list of challenge items, reusing any item already in a Loaded state whose
 * challenge is equal. Accept and decline-all events clear the list and emit the matching action,
 * but only from a Loaded state. Any other state is returned unchanged with no action.
 */
package com.cydario.lcc.newlcc.presentation.incomingchallenge

import com.cydario.chess.PlayerInfoMapper
import com.cydario.lcc.newlcc.LiveChessChallengeState
import com.cydario.lcc.newlcc.common.toTimeControls
import com.cydario.lcc.newlcc.presentation.incomingchallenge.LiveChessMultipleChallengesDialogViewModel.Action
import com.cydario.lcc.newlcc.presentation.incomingchallenge.LiveChessMultipleChallengesDialogViewModel.Event
import com.cydario.lcc.newlcc.presentation.incomingchallenge.LiveChessMultipleChallengesDialogViewModel.State
import com.cydario.slowchess.Friend
import com.cydario.utils.interfaces.StringResolver
import com.cydario.utils.noAction

class LiveChessMultipleChallengesDialogReducer(
    private val stringResolver: StringResolver,
    private val playerInfoMapper: PlayerInfoMapper,
) {

    fun reduce(currentState: State, event: Event): Pair<State, Action?> = when (event) {
        is Event.OnChallengeDataReceived -> reduce(event, currentState)
        is Event.OnChallengeAccepted -> reduce(event, currentState)
        Event.OnAllChallengesDeclined -> onChallengeDeclined(currentState)
    }

    private fun reduce(event: Event.OnChallengeDataReceived, currentState: State): Pair<State, Action?> {
        val challengeState = event.challengeState
        // Any challenge state other than IncomingChallenges keeps currentState as is, including
        // its existing items.
        val newState = if (challengeState is LiveChessChallengeState.IncomingChallenges) {
            val challenges = challengeState.challenges
            // The new list follows the order of challengeState.challenges, and items whose
            // challenge is no longer present are dropped.
            val challengesList = challenges.map { challenge ->
                // Reuse an already built item for this challenge, otherwise build a new one
                (currentState as? State.Loaded)?.challenges?.find { it.challenge == challenge }
                    ?: run {
                        // A friend matches only if it is a FriendMember with the sender's
                        // username; otherwise user is null when passed to the mapper.
                        val user = event.friends.find {
                            it is Friend.FriendMember && challenge.from.username == it.member.username
                        }
                        val timeConfig = challenge.gameTimeConfig
                        val playerInfo = playerInfoMapper.map(challenge, user)
                        val timeControls = timeConfig.toTimeControls(stringResolver)
                        ChallengeItem(
                            playerInfo = playerInfo,
                            timeControls = timeControls,
                            challenge = challenge,
                        )
                    }
            }
            // This replaces the previous state with Loaded even when it was not Loaded before.
            State.Loaded(challenges = challengesList)
        } else {
            currentState
        }
        return newState.noAction()
    }

    /**
     * The accepted challenge is taken from the event and is not checked against the current list.
     */
    private fun reduce(event: Event.OnChallengeAccepted, currentState: State): Pair<State, Action.AcceptChallenge?> = if (currentState is State.Loaded) {
        Pair(
            first = currentState.copy(
                challenges = emptyList(),
            ),
            second = Action.AcceptChallenge(
                challenge = event.challenge,
            ),
        )
    } else {
        currentState.noAction()
    }

    /**
     * Every challenge in the current list goes into the action before the list is cleared, so an
     * empty list gives an action with no challenges.
     */
    private fun onChallengeDeclined(currentState: State): Pair<State, Action.DeclineMultipleChallenges?> = if (currentState is State.Loaded) {
        Pair(
            first = currentState.copy(
                challenges = emptyList(),
            ),
            second = Action.DeclineMultipleChallenges(
                challenges = currentState.challenges.map { it.challenge },
            ),
        )
    } else {
        currentState.noAction()
    }
}
