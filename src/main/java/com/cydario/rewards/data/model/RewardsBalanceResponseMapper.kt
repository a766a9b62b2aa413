/*
 * Maps a stored response to a balance, treating null counts as zero.
 */
package com.cydario.rewards.data.model

import com.cydario.rewards.model.RewardsBalance

internal fun RewardsBalanceResponse.toRewardsBalance() =
    RewardsBalance(stars = stars ?: 0, gems = gems ?: 0)
