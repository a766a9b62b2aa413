/*
 * Shows a profile's four counters side by side in one full-width row, each as an IconCounterRow
 * with its own drawable. The order is fixed: fast chess, slow chess, puzzles, stars. The row is
 * inset by screenHorizontalPadding and puts itemSpacing between children.
 */
package com.cydario.profile.user.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.utils_ui.compose.theme.itemSpacing
import com.cydario.utils_ui.compose.theme.screenHorizontalPadding

@Composable
internal fun renderStats(fastChessCount: Int, slowChessCount: Int, puzzleCount: Int, starCount: Int) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = screenHorizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(itemSpacing)
    ) {
        // Each child has equal weight, so it is offered a quarter of the width left after spacing.
        // With fill = false it may measure narrower than that share, and widthIn caps it at 150.dp
        // on wide screens.
        IconCounterRow(
            drawable = R.drawable.ic_profile_fast_chess,
            counter = fastChessCount,
            modifier = Modifier.weight(1f, fill = false).widthIn(max = 150.dp)
        )
        IconCounterRow(
            drawable = R.drawable.ic_profile_slow_chess,
            counter = slowChessCount,
            modifier = Modifier.weight(1f, fill = false).widthIn(max = 150.dp)
        )
        IconCounterRow(
            drawable = R.drawable.ic_profile_puzzle,
            counter = puzzleCount,
            modifier = Modifier.weight(1f, fill = false).widthIn(max = 150.dp)
        )
        IconCounterRow(
            drawable = R.drawable.ic_profile_star,
            counter = starCount,
            modifier = Modifier.weight(1f, fill = false).widthIn(max = 150.dp)
        )
    }
}
