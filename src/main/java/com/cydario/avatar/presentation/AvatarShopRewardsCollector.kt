/*
 * Forwards one captured rewards balance to the shop view model's store as a RewardsBalanceChanged
 * event whenever collect runs.
 */
package com.cydario.avatar.presentation

import com.cydario.avatar.model.AvatarScreenEvent
import com.cydario.rewards.model.RewardsBalance

internal class AvatarShopRewardsCollector(
    private val balance: RewardsBalance,
    private val viewModel: AvatarShopViewModel,
) {
    suspend fun collect() {
        viewModel.store.dispatch(AvatarScreenEvent.RewardsBalanceChanged(balance))
    }
}
