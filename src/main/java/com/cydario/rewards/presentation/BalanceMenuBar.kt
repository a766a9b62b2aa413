package com.cydario.rewards.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The rewards balance bar with two extra slots: [topEndContent] at the bar's end, shown only while
 * [needShowBadge] holds, and [bottomEndContent] in a row under the bar.
 */
@Composable
fun BalanceMenuBar(
    modifier: Modifier = Modifier,
    topEndContent: @Composable () -> Unit,
    bottomEndContent: @Composable () -> Unit,
    needShowBadge: Boolean,
) {
    Column(modifier = modifier) {
        RewardsBalanceScreen(
            trailingContent = {
                if (needShowBadge) {
                    Box(modifier = Modifier.align(Alignment.CenterEnd)) { topEndContent() }
                }
            },
        )
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            bottomEndContent()
        }
    }
}
