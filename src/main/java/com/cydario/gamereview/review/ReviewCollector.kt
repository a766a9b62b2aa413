/*
 * Logs each load state from a review's producer flow, then writes it into the entry's state flow
 * that observers read.
 */
package com.cydario.gamereview.review

import com.cydario.logging.Log2
import kotlinx.coroutines.flow.FlowCollector

internal class ReviewCollector(
    private val entry: GameReviewService.ReviewEntry,
) : FlowCollector<LoadState> {

    override suspend fun emit(value: LoadState) {
        Log2.debug("GameReviewService", "Review state: $value")
        entry.state.value = value
    }
}
