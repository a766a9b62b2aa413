package com.cydario.lcc.newlcc.presentation.challenge

import com.cydario.R
import com.cydario.chess.PlayerInfoMapper
import com.cydario.chessboard.player.PlayerInfo
import com.cydario.lcc.newlcc.LiveChessChallengeState
import com.cydario.lcc.newlcc.common.toTimeControls
import com.cydario.lcc.newlcc.presentation.challenge.LiveChessGameSearchViewModel.Action
import com.cydario.lcc.newlcc.presentation.challenge.LiveChessGameSearchViewModel.Event
import com.cydario.lcc.newlcc.presentation.challenge.LiveChessGameSearchViewModel.State
import com.cydario.slowchess.Friend
import com.cydario.utils.interfaces.StringResolver
import com.dorvolio.entities.Color2
import com.dorvolio.live.common.ErrorCode

/**
 * The outgoing challenge decides the screen: an open seek is a search, a challenge to a named
 * player waits for that player, and a declined or failed challenge shows its message.
 */
internal class LiveChessGameSearchReducer(
    private val stringResolver: StringResolver,
    private val playerInfoMapper: PlayerInfoMapper,
) {

    fun reduce(currentState: State, event: Event): Pair<State, List<Action>> = when (event) {
        is Event.OnChallengeDataReceived -> Pair(onChallengeData(currentState, event), emptyList())
        // Cancelling the search or the wait withdraws the challenge and leaves the screen.
        Event.OnChallengeCancelled,
        Event.OnSearchCancelled,
        -> Pair(idle(currentState), listOf(Action.CancelChallenge, Action.NavigateHome))
        Event.OnDeclinedMessageClosed -> Pair(
            idle(currentState),
            listOf(
                if (currentState is State.Failed) Action.DismissFailedMessage else Action.DismissDeclinedMessage,
                Action.NavigateHome,
            ),
        )
    }

    private fun onChallengeData(currentState: State, event: Event.OnChallengeDataReceived): State {
        val player = currentState.playerInfo
        val opponent = currentState.opponentInfo
        return when (val challengeState = event.challengeState) {
            is LiveChessChallengeState.OutgoingChallenge.Sending,
            is LiveChessChallengeState.OutgoingChallenge.Sent,
            -> {
                val seek = challengeState.outgoingChallenge
                val timeControls = seek.gameTimeConfig.toTimeControls(stringResolver)
                val to = seek.to
                if (to.isNullOrEmpty()) {
                    State.Searching(player, opponent, seek, timeControls)
                } else {
                    // A known friend is shown with its details, anyone else by name alone.
                    val friend = event.friends.firstOrNull { it is Friend.FriendMember && it.member.username == to }
                    val opponentInfo = if (friend != null) {
                        PlayerInfo(playerInfoMapper.fromFriend(friend), Color2.BLACK, OPPONENT_AVATAR_SIZE)
                    } else {
                        PlayerInfo(playerInfoMapper.fromUsername(to), Color2.BLACK, OPPONENT_AVATAR_SIZE)
                    }
                    State.Waiting(player, opponentInfo, seek, timeControls)
                }
            }
            is LiveChessChallengeState.OutgoingChallenge.Declined ->
                State.Declined(player, opponent, stringResolver.getString(R.string.challenge_has_been_declined))
            is LiveChessChallengeState.OutgoingChallenge.Failed ->
                State.Failed(player, opponent, stringResolver.getString(failureMessage(challengeState.codeMessage)))
            LiveChessChallengeState.Idle,
            is LiveChessChallengeState.IncomingChallenges,
            -> idle(currentState)
        }
    }

    private fun idle(state: State): State = State.Idle(state.playerInfo, state.opponentInfo)

    /** Offline or busy players get the unavailable message, any other failure the generic one. */
    private fun failureMessage(code: ErrorCode?): Int = when (code) {
        ErrorCode.GameUserOffline,
        ErrorCode.UserIsPlayingGame,
        ErrorCode.UserIsPlayingCompetition,
        -> R.string.challenged_user_is_unavailable

        else -> R.string.there_has_been_an_error_creating_game
    }

    private companion object {
        /** The size the view model gives both players. */
        const val OPPONENT_AVATAR_SIZE = 58
    }
}
