package com.cydario.live.client

import com.cydario.live.model.LiveSessionState2

/**
 * Forwards every new live session state to the parts of [LccRepository] that depend on it.
 */
internal class LccStateStoreCollector(
    private val store: LccRepository,
) {

    /**
     * Runs synchronously; if one consumer throws, the ones after it do not receive this state.
     */
    fun onState(state: LiveSessionState2) {
        store.friendsStore.dispatchState(state)
        store.challengeStore.onClientState(state)
        store.gameStore.updateState(state)
    }
}
