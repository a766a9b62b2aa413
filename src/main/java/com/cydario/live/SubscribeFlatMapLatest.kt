/*
 * Emits the minute countdown toward latest.atTimeMs into this collector and suspends until that
 * countdown finishes.
 */
package com.cydario.live

import com.cydario.live.model.ShutdownState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal suspend fun FlowCollector<Any?>.emitAnnouncementTimerFor(
    store: LccActivityStore,
    latest: ShutdownState.ShutdownAt,
) {
    // The flow is cold, so the timer reads the store's clock only when emitAll collects it.
    val announcementTimer = flow<Int> { collectAnnouncementTimer(store, latest.atTimeMs) }
    emitAll(announcementTimer)
}
