/*
 * Pairs the user's gold flag with their rewards balance.
 */
package com.cydario.avatar.model

import com.cydario.rewards.model.RewardsBalance

data class UserWalletState(
    val isGold: Boolean,
    val rewardsBalance: RewardsBalance,
)
