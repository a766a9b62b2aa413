/*
 * Suspends for the event's delay, then dispatches OnScheduledActionDelayPassed; cancelling the
 * coroutine during the delay skips the dispatch.
 */
package com.cydario.live.client

import com.cydario.live.model.LiveClientAction
import com.cydario.live.model.LiveEvent2
import kotlinx.coroutines.delay

internal class DelayedResetAction(
    private val event: LiveClientAction.ScheduleDelayedAction,
    private val store: LccRepository,
) {

    suspend operator fun invoke() {
        delay(event.delay)
        store.stateStore.dispatchEvent(LiveEvent2.OnScheduledActionDelayPassed)
    }
}
