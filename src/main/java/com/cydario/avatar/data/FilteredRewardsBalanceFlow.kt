package com.cydario.avatar.data

import com.cydario.rewards.model.RewardsBalance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * A [Flow] implementation that wraps a [StateFlow] of [RewardsBalance].
 * It filters out any [RewardsBalance] values equal to `RewardsBalance(0, 0)`.
 */
internal class FilteredRewardsBalanceFlow(
    private val upstream: StateFlow<RewardsBalance>,
) : Flow<RewardsBalance> {

    override suspend fun collect(collector: FlowCollector<RewardsBalance>) {
        upstream.collect {
            // Zero balances are skipped. The StateFlow already skips consecutive equal values, so
            // only real changes get through.
            if (it != RewardsBalance(0, 0)) {
                collector.emit(it)
            }
        }
    }
}
