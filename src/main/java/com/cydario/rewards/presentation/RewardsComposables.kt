/*
 * Draws the rewards balance as two pills, stars then gems, each an icon followed by its number.
 * RewardsBalanceBar puts them in a row. Both balance composables hand off to the private
 * IconLabelContent, which wraps the icon and text in a Pill. Only the gem pill can take a click
 * handler.
 */
package com.cydario.rewards.presentation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.cydario.R
import com.cydario.rewards.model.RewardsBalance
import com.cydario.utils_ui.compose.component.Pill
import com.cydario.utils_ui.compose.theme.itemSpacing
import com.cydario.utils_ui.compose.theme.itemStartPadding
import com.cydario.utils_ui.compose.theme.itemVerticalPadding

@Composable
fun GemBalance(
    value: Int,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // onClick is passed through as given, so a null handler reaches Pill unchanged.
    IconLabelContent(
        iconRes = R.drawable.ic_gem,
        count = value,
        modifier = modifier,
        onClick = onClick,
    )
}

@Composable
fun StarBalance(
    value: Int,
    modifier: Modifier = Modifier,
) {
    // No onClick is passed, so the default null is used.
    IconLabelContent(
        iconRes = R.drawable.ic_star,
        count = value,
        modifier = modifier,
    )
}

@Composable
fun RewardsBalanceBar(
    balance: RewardsBalance,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StarBalance(
            value = balance.stars,
        )
        GemBalance(
            value = balance.gems,
            onClick = onClick,
        )
    }
}

@Composable
private fun IconLabelContent(
    @DrawableRes iconRes: Int,
    count: Int,
    modifier: Modifier,
    onClick: (() -> Unit)? = null,
) {
    // Arguments are positional, so their order must match Pill's parameters: modifier, padding,
    // then click handler. The padding sets no end value, so the end side stays at zero.
    Pill(
        modifier,
        PaddingValues(
            start = itemStartPadding,
            top = itemVerticalPadding,
            bottom = itemVerticalPadding,
        ),
        onClick,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // contentDescription is null, so the icon itself gives accessibility services nothing
            // to read.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
            )
            // The count is shown through toString with no grouping, so 1500 appears as 1500.
            BasicText(text = count.toString())
        }
    }
}
