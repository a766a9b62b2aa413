package com.cydario.live

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Int>.collectAnnouncementTimer(
    store: LccActivityStore,
    announcementTime: Long,
) {
    val currentTime = store.timeProvider.now()
    // Create a list of ms at which to dispatch the next announcement:
    // one-minute steps counted back from the announced time to now,
    // then reversed so they are in ascending order.
    val annTimerList = (announcementTime downTo currentTime step 60_000L).reversed()

    // E.g. 150_000 ms ahead: steps at +30 s, +90 s, +150 s emit 2, then 1, and the last step ends
    // the loop. A past time gives no steps.
    annTimerList.forEachIndexed { idx, ms ->
        // calculate the time left until the announced time.
        val delta = announcementTime - ms

        // calculate the minutes "left"
        val minutes = (delta / 60_000L).toInt()

        // terminate if there are no more minutes.
        if (minutes == 0) return

        if (idx == 0) { // For the first announcement, we calculate a delay (instead of using the initial list Step)
            val initialDelay = ms - currentTime
            delay(initialDelay)
        } else {
            delay(60_000L)
        }
        emit(minutes)
    }
}
