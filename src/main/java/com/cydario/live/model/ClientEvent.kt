package com.cydario.live.model

import com.dorvolio.live.client.user.User

/**
 * Events of the live friends store: session changes and friend updates from the live client.
 */
sealed class ClientEvent {
    data class OnClientState(val clientState: LiveSessionState2) : ClientEvent()

    sealed class FriendEvent : ClientEvent() {
        data class OnFriendStatusReceived(val friend: User) : FriendEvent()
        data object OnFriendListReceived : FriendEvent()
    }
}
