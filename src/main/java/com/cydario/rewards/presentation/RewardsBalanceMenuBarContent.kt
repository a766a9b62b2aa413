package com.cydario.rewards.presentation

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.cydario.rewards.model.RewardsBalance

/**
 * Balance slot of the menu bar.
 */
fun RewardsBalanceMenuBarContent(
    balance: RewardsBalance,
    onClick: (() -> Unit)?,
): @Composable BoxScope.() -> Unit = {
    RewardsBalanceBar(
        balance = balance,
        onClick = onClick,
    )
}
