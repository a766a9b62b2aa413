/*
 * Folds client events into the friends connection state with no side effects. Session state
 * changes open or close the friends model, and per-friend status events add, update or remove
 * entries in it. The model exists from a ConnectedSession until a later session state other than
 * Reconnecting, and it keeps only friends whose status is ONLINE or PLAYING. The Unit half of the
 * returned pair carries nothing.
 */
package com.cydario.live.friends

import com.dorvolio.live.client.user.User
import com.cydario.live.model.ClientEvent
import com.cydario.live.model.FriendsConnectionState
import com.cydario.live.model.LccFriend
import com.cydario.live.model.LiveSessionState2

class LccFriendsReducer {

    internal fun reduce(
        currentState: FriendsConnectionState,
        event: ClientEvent,
    ): Pair<FriendsConnectionState, Unit> {
        var state = currentState
        when (event) {
            is ClientEvent.OnClientState -> {
                when (val clientState = event.clientState) {
                    is LiveSessionState2.ConnectedSession -> when (state) {
                        // The list is built only on the first ConnectedSession; a later one while
                        // Connected keeps the existing list, so status updates applied since then
                        // are not overwritten. A null friends collection gives an empty list.
                        FriendsConnectionState.Disconnected ->
                            // init friends model
                            state = FriendsConnectionState.Connected(
                                friends = clientState.userRelations.friends
                                    ?.asSequence()
                                    // keep only friends that are online or playing
                                    ?.filter { it.isOnlineOrPlaying() }
                                    ?.map { it.toFriendModel() }
                                    ?.toList()
                                    ?: emptyList(),
                                username = clientState.clientMetadata.client.user.username,
                            )

                        is FriendsConnectionState.Connected -> Unit
                    }

                    // Any of these states drops the list. Reconnecting keeps the last list, so a
                    // reconnect does not clear it.
                    LiveSessionState2.Disconnected,
                    LiveSessionState2.AcquiringLiveSession,
                    is LiveSessionState2.InitiatingClient,
                    is LiveSessionState2.Connecting,
                    is LiveSessionState2.Failure,
                    -> state = FriendsConnectionState.Disconnected

                    is LiveSessionState2.Reconnecting -> Unit
                }
            }

            is ClientEvent.FriendEvent -> when (event) {
                is ClientEvent.FriendEvent.OnFriendStatusReceived -> {
                    val friend = event.friend
                    when (state) {
                        // Status events that arrive before the model exists are ignored here.
                        FriendsConnectionState.Disconnected -> Unit
                        is FriendsConnectionState.Connected -> state = with(state) {
                            // Example with friends [A]: B turns ONLINE gives [B, A], since new
                            // friends go first; A turns PLAYING replaces A in place; A going
                            // offline gives [B]; an offline friend not in the list leaves it
                            // unchanged.
                            state.copy(
                                friends = when {
                                    // add friend
                                    friend.isOnlineOrPlaying() &&
                                        friends.none { it.id == friend.id } -> listOf(friend.toFriendModel()) + friends

                                    // update friend status
                                    friend.isOnlineOrPlaying() -> friends.map {
                                        if (it.id == friend.id) {
                                            friend.toFriendModel()
                                        } else {
                                            it
                                        }
                                    }

                                    // remove friend
                                    else -> friends.filter { it.id != friend.id }
                                },
                            )
                        }
                    }
                }

                is ClientEvent.FriendEvent.OnFriendListReceived -> when (state) {
                    FriendsConnectionState.Disconnected -> Unit
                    is FriendsConnectionState.Connected -> throw NullPointerException()
                }
            }
        }
        return state to Unit
    }

    /**
     * Every other status value removes the friend from the list or keeps it out.
     */
    private fun User.isOnlineOrPlaying(): Boolean {
        return status == User.UserStatus.ONLINE || status == User.UserStatus.PLAYING
    }

    private fun User.toFriendModel(): LccFriend {
        // Id and status are taken from the user at the time of the call and stored alongside the
        // user itself.
        return LccFriend(id = id, user = this, status = status)
    }
}
