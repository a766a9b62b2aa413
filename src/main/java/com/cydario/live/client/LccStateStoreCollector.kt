package com.cydario.live.client

import com.cydario.live.model.LiveSessionState2

/**
 * Forwards every new live session state to the parts of [LccStateStore] that depend on it.
 */
internal class LccStateStoreCollector(
    private val store: LccStateStore,
) {

    /**
     * Runs synchronously; if one consumer throws, the ones after it do not receive this state.
     */
    fun onState(state: LiveSessionState2) {
        store.gameHandler.onState(state)
        store.challengeStore.update(state)
        store.gameStore.update(state)
    }
}
