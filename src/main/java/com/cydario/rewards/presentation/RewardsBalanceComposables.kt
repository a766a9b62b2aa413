/*
 * Renders a rewards balance as an optional heading above a row of icon-and-amount pills, one for
 * stars and one for gems. RewardsBalanceView decides what shows: nothing for a balance equal to
 * zero stars and zero gems, the heading only when expanded, and each pill only when its count is
 * positive. DrawRewardsPill lays out one icon followed by its signed amount.
 */
package com.cydario.rewards.presentation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cydario.R
import com.cydario.rewards.model.RewardsBalance
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.IconSize
import com.cydario.utils_ui.compose.theme.large
import com.cydario.utils_ui.compose.theme.medium
import com.cydario.utils_ui.compose.theme.small
import com.cydario.utils_ui.compose.theme.TextColors
import com.cydario.utils_ui.compose.theme.heading2
import com.cydario.utils_ui.compose.theme.heading5
import java.util.Locale

@Composable
private fun DrawRewardsPill(
    @DrawableRes iconRes: Int,
    value: Int,
    modifier: Modifier,
    contentDescription: String,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            size = IconSize.medium,
        )
        // The format %+d always prints a sign, so 5 shows as +5 and -3 as -3, and the default
        // locale picks the digits.
        ThemedText(
            text = "%+d".format(Locale.getDefault(), value),
            modifier = Modifier.padding(start = AppTheme.spacing.small),
            style = heading2,
            color = TextColors.toneM,
        )
    }
}

@Composable
fun RewardsBalanceView(
    rewardsBalance: RewardsBalance,
    modifier: Modifier = Modifier,
    expanded: Boolean = true,
    paddingValues: PaddingValues = PaddingValues(vertical = AppTheme.spacing.medium),
) {
    // Only the exact 0/0 balance returns early; a balance such as 0 stars and -2 gems passes this
    // check but gets no pill, leaving just the heading when expanded.
    if (rewardsBalance == RewardsBalance.empty) return

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(paddingValues),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.Start,
    ) {
        // When collapsed, the column holds only the pill row.
        if (expanded) {
            ThemedText(
                text = stringResource(id = R.string.rewards),
                style = heading5,
                color = TextColors.toneD,
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.large),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Counts of zero or below get no pill, so a balance of 3 stars and 0 gems shows only
            // the star pill.
            if (rewardsBalance.stars > 0) {
                DrawRewardsPill(
                    R.drawable.ic_star,
                    rewardsBalance.stars,
                    Modifier,
                    stringResource(R.string.stars),
                )
            }
            if (rewardsBalance.gems > 0) {
                DrawRewardsPill(
                    R.drawable.ic_gem,
                    rewardsBalance.gems,
                    Modifier,
                    "Gems",
                )
            }
        }
    }
}
