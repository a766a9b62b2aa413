/*
 * Turns challenge-screen events into a new screen state and, for a play click, possibly a
 * challenge action, without holding any state between calls. The public reduce picks a private
 * overload by event type, and each overload builds its result from the current state's metadata.
 * Connection updates move the screen between the Connecting, Connected and Error states. Friend
 * lists that arrive while the screen is in any other state are only stored in internalFriends.
 * They are turned into the displayed list, with the Anyone entry added when allowed, once a
 * connected update calls updateFriends. Error states always clear the friend fields first.
 */
package com.cydario.lcc.newlcc.presentation.challenge

import com.dorvolio.live.client.connection.ConnectionFailure
import com.cydario.R
import com.cydario.lcc.newlcc.ClientConnectionState
import com.cydario.lcc.newlcc.LiveChessGameConfig
import com.cydario.slowchess.Friend
import com.cydario.statics.AppData
import com.cydario.utils.noAction

/**
 * The new state paired with an optional action; every private reducer except playClicked returns
 * this shape.
 */
private typealias ActionStatePair = Pair<LiveChessChallengeViewModel.State, LiveChessChallengeViewModel.Action?>

internal class LiveChessChallengeReducer(private val appData: AppData) {

    // Entry put at the front of the displayed list when metadata.canChallengeAnyone is true.
    private val anyoneItem = Friend.Anyone

    // The when has no else branch, so each Event subtype must be covered here. PlayClicked is
    // matched as a single object rather than with is.
    fun reduce(
        currentState: LiveChessChallengeViewModel.State,
        event: LiveChessChallengeViewModel.Event
    ): Pair<LiveChessChallengeViewModel.State, LiveChessChallengeViewModel.Action?> {
        return when (event) {
            is LiveChessChallengeViewModel.Event.OnConnectionStateUpdated -> {
                reduce(event, currentState)
            }

            is LiveChessChallengeViewModel.Event.OnFriendsUpdated -> reduce(
                event,
                currentState
            )

            is LiveChessChallengeViewModel.Event.OnFriendClicked -> reduce(
                event,
                currentState
            )

            LiveChessChallengeViewModel.Event.PlayClicked -> playClicked(
                currentState
            )
        }
    }

    // Never returns an action. Connecting keeps all metadata as it is, Connected rebuilds the
    // friend fields, and every error path clears them.
    private fun reduce(
        event: LiveChessChallengeViewModel.Event.OnConnectionStateUpdated,
        currentState: LiveChessChallengeViewModel.State
    ): ActionStatePair {
        val currentConnectionState = event.connectionState
        val newState = when (currentConnectionState) {
            ClientConnectionState.LoggedOut -> {
                // A logout while already Disconnected keeps the same instance. A logout from any
                // other state is shown as a generic network error.
                if (currentState is LiveChessChallengeViewModel.State.Disconnected) {
                    currentState
                } else {
                    genericError(currentState)
                }
            }

            ClientConnectionState.NewConnectionAttempt,
            ClientConnectionState.ConnectingAfterNetworkError -> {
                LiveChessChallengeViewModel.State.Connecting(
                    currentState.metadata
                )
            }

            ClientConnectionState.InitiallyConnected,
            ClientConnectionState.Reconnected -> {
                // Rebuilding from internalFriends is how friends stored while not connected
                // finally reach displayedFriends. It also resets the selection to 0 or -1.
                LiveChessChallengeViewModel.State.Connected(
                    updateFriends(
                        metadata = currentState.metadata,
                        // If connected then friends should be updated
                        friends = currentState.metadata.internalFriends
                    )
                )
            }

            ClientConnectionState.Kicked -> {
                serverUnavailableError(currentState)
            }

            ClientConnectionState.OtherClientEntered -> {
                otherClientError(currentState)
            }

            ClientConnectionState.WrongLoginToken -> {
                genericError(currentState)
            }

            is ClientConnectionState.Failure -> {
                // USER_KICKED maps to the other-client error, while the Kicked state above maps to
                // the server-unavailable error. Any unlisted failure falls back to the generic
                // error.
                when (currentConnectionState.details) {
                    ConnectionFailure.USER_KICKED -> {
                        otherClientError(currentState)
                    }
                    ConnectionFailure.SERVER_ERROR -> {
                        serverUnavailableError(currentState)
                    }
                    ConnectionFailure.SERVER_STOPPED -> {
                        serverUnavailableError(currentState)
                    }
                    ConnectionFailure.PROTOCOL_VERSION_FAILED -> {
                        versionError(currentState)
                    }
                    else -> genericError(currentState)
                }
            }
        }

        return newState.noAction()
    }

    private fun reduce(
        event: LiveChessChallengeViewModel.Event.OnFriendsUpdated,
        currentState: LiveChessChallengeViewModel.State
    ): ActionStatePair {
        // In Connecting or Connected the list is rebuilt at once, which resets the selection. In
        // other states the metadata is cleared and only internalFriends is set, so the play button
        // stays hidden.
        return when (currentState) {
            is LiveChessChallengeViewModel.State.Connecting,
            is LiveChessChallengeViewModel.State.Connected -> {
                currentState.copyState(
                    updateFriends(
                        metadata = currentState.metadata,
                        friends = event.friends
                    )
                )
            }
            // In other states the friends are only stored; they are applied once connected
            else -> {
                currentState.copyState(
                    metadata = clear(currentState.metadata).copy(
                        internalFriends = event.friends
                    )
                )
            }
        }.noAction()
    }

    private fun reduce(
        event: LiveChessChallengeViewModel.Event.OnFriendClicked,
        currentState: LiveChessChallengeViewModel.State
    ): ActionStatePair {
        val metadata = currentState.metadata
        // indexOfFirst uses == and gives -1 when the clicked friend is not displayed. playClicked
        // then finds nothing at that index and does nothing.
        val metadataUpdate = metadata.copy(
            selectedIndex = currentState.metadata.displayedFriends.indexOfFirst { it == event.friendData }
        )

        return currentState.copyState(metadata = metadataUpdate).noAction()
    }

    // Resets every friend-related field but keeps canChallengeAnyone; -1 means nothing is
    // selected.
    private fun clear(metadata: LiveChessChallengeViewModel.Metadata) =
        metadata.copy(
            internalFriends = emptyList(),
            displayedFriends = emptyList(),
            selectedIndex = -1,
            showNoKidsMessage = false,
            showPlayButton = false
        )

    /**
     * The only error with iconVisible = true.
     */
    private fun genericError(state: LiveChessChallengeViewModel.State) =
        LiveChessChallengeViewModel.State.Error(
            metadata = clear(state.metadata),
            titleRes = R.string.network_error_title,
            messageRes = R.string.network_error_message,
            iconVisible = true
        )

    // Used both for the OtherClientEntered state and for a USER_KICKED failure.
    private fun otherClientError(state: LiveChessChallengeViewModel.State) =
        LiveChessChallengeViewModel.State.Error(
            metadata = clear(state.metadata),
            titleRes = R.string.error,
            messageRes = R.string.another_login_detected,
            iconVisible = false
        )

    // Returns the state unchanged in every case. A Challenge action is added only when the state
    // is Connected and selectedIndex points into displayedFriends. For example, with
    // canChallengeAnyone true and friends [A, B], the list is [Anyone, A, B]: index 0 gives
    // opponent "", and index 2 gives B's username.
    private fun playClicked(
        currentState: LiveChessChallengeViewModel.State
    ): Pair<LiveChessChallengeViewModel.State, LiveChessChallengeViewModel.Action.Challenge?> {
        val friendData = currentState.metadata.displayedFriends.getOrNull(currentState.metadata.selectedIndex)
            ?: return currentState.noAction()

        // Any entry that is not a FriendMember, such as the Anyone entry, gives an empty opponent
        // name.
        val opponent = if (friendData is Friend.FriendMember) {
            friendData.member.username
        } else {
            ""
        }

        if (currentState is LiveChessChallengeViewModel.State.Connected) {
            return (currentState to LiveChessChallengeViewModel.Action.Challenge(
                LiveChessGameConfig (
                    opponent = opponent
            )
            ))
        } else {
            return currentState.noAction()
        }
    }

    // Shared by the Kicked state and by the SERVER_ERROR and SERVER_STOPPED failures.
    private fun serverUnavailableError(state: LiveChessChallengeViewModel.State) =
        LiveChessChallengeViewModel.State.Error(
            metadata = clear(state.metadata),
            titleRes = R.string.error,
            messageRes = R.string.live_chess_server_upgrading,
            iconVisible = false
        )

    // The contains check stops a second Anyone entry when the list already has one. For example,
    // [A] becomes [Anyone, A], but [Anyone, A] stays as it is.
    private fun toInitialList(canChallengeAnyone: Boolean, friends: List<Friend>) =
        if (canChallengeAnyone && !friends.contains(anyoneItem)) {
            listOf(anyoneItem) + friends
        } else {
            friends
        }

    /**
     * Index 0 selects the prepended anyoneItem. The no-kids message and the play button are exclusive: if anyone cannot
     * be challenged and there are no friends, the message shows and the button is hidden.
     */
    private fun updateFriends(metadata: LiveChessChallengeViewModel.Metadata, friends: List<Friend>) =
        metadata.copy(
            displayedFriends = toInitialList(metadata.canChallengeAnyone, friends),
            internalFriends = friends,
            selectedIndex = if (metadata.canChallengeAnyone) 0 else -1,
            showNoKidsMessage = !metadata.canChallengeAnyone && friends.isEmpty(),
            showPlayButton = metadata.canChallengeAnyone || friends.isNotEmpty()
        )

    // Used only for the PROTOCOL_VERSION_FAILED failure.
    private fun versionError(state: LiveChessChallengeViewModel.State) =
        LiveChessChallengeViewModel.State.Error(
            metadata = clear(state.metadata),
            titleRes = R.string.error,
            messageRes = R.string.new_version_available,
            iconVisible = false
        )
}
