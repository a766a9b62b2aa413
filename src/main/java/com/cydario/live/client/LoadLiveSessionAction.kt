package com.cydario.live.client

import com.cydario.live.model.LiveEvent2
import com.cydario.logging.Log2
import kotlin.coroutines.cancellation.CancellationException

internal class LoadLiveSessionAction(
    private val store: LccRepository,
) {

    suspend operator fun invoke() {
        // Any failure other than cancellation, including one thrown by the dispatch itself, is
        // logged and reported as OnLiveSessionLoadError rather than propagated.
        try {
            store.stateStore.dispatchEvent(
                LiveEvent2.OnLiveSessionLoaded(liveSession = store.userService.getSession()),
            )
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            Log2.errorWithThrowable("LccStateStore", throwable, "Failed to load live session")
            store.stateStore.dispatchEvent(LiveEvent2.OnLiveSessionLoadError)
        }
    }
}
