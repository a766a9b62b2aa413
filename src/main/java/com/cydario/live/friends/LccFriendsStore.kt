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
     * Starts Disconnected, so the first ConnectedSession event builds the friend list.
     */
    private val store = StateStore<FriendsConnectionState, ClientEvent, Nothing>(
        logTag = "LccFriendsStore",
        scope = scope,
        initialState = FriendsConnectionState.Disconnected,
        // The reducer has no side effects, so no action goes to the store's action channel.
        reducer = { state, event -> reducer.reduce(state, requireNotNull(event)).first to null },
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
