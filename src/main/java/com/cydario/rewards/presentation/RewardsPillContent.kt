package com.cydario.rewards.presentation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.IconSize
import com.cydario.utils_ui.compose.theme.TextColors
import com.cydario.utils_ui.compose.theme.bodyBold

/** Content for a pill: the icon followed by the plain amount. */
fun RewardsPillContent(
    @DrawableRes iconRes: Int,
    value: Int,
): @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        size = IconSize.small,
    )
    ThemedText(
        text = value.toString(),
        style = bodyBold,
        color = TextColors.toneK,
    )
}
