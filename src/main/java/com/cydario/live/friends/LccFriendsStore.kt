package com.cydario.live.friends

import com.cydario.live.model.ClientEvent
import com.cydario.live.model.FriendsConnectionState
import com.cydario.live.model.LiveSessionState2
import com.cydario.utils.StateStore
import kotlinx.coroutines.CoroutineScope

class LccFriendsStore(
    scope: CoroutineScope,
    reducer: LccFriendsReducer,
) {
    /**
     * Friend updates that came ahead of the login they follow: the login's ConnectedSession reaches this store a step
     * later (through the live state store and its collector) than an update that came right behind it on the live
     * client. They are reduced once that session has built the list; any other session state drops them.
     */
    private val early = ArrayList<ClientEvent>()

    /**
     * Starts Disconnected, so the first ConnectedSession event builds the friend list.
     */
    private val store = StateStore<FriendsConnectionState, ClientEvent, Nothing>(
        logTag = "LccFriendsStore",
        scope = scope,
        initialState = FriendsConnectionState.Disconnected,
        // The reducer has no side effects, so no action goes to the store's action channel.
        reducer = { state, event ->
            var next = reducer.reduce(state, event).first
            if (event !is ClientEvent.OnClientState) {
                if (next == FriendsConnectionState.Disconnected) early += event
            } else {
                if (next is FriendsConnectionState.Connected) early.forEach { next = reducer.reduce(next, it).first }
                early.clear()
            }
            next to null
        },
    )

    fun states(): LccFriendsFlow = LccFriendsFlow(store.state)

    /**
     * Session changes are wrapped as events so they pass through the same reducer as friend
     * updates.
     */
    fun dispatchState(state: LiveSessionState2) {
        store.dispatchEvent(ClientEvent.OnClientState(state))
    }

    fun dispatch(event: ClientEvent.FriendEvent) {
        store.dispatchEvent(event)
    }
}
