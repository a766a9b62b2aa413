/*
 * Draws the inside of a "random" pill: the random icon tinted with the switch checked color, then
 * bold text in TextColors.toneF.
 */
package com.cydario.avatar.presentation

import androidx.compose.runtime.Composable
import com.cydario.R
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.SwitchColors
import com.cydario.utils_ui.compose.theme.TextColors
import com.cydario.utils_ui.compose.theme.bodyBold
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.RowScope

@Composable
fun RowScope.RandomPillContent() {
    // The icon's content description uses the same string resource as the visible text, so one
    // resource change updates both.
    Icon(
        painterResource(R.drawable.ic_random),
        contentDescription = stringResource(R.string.random),
        tint = SwitchColors.checkedColor,
    )
    ThemedText(
        text = stringResource(R.string.random),
        color = TextColors.toneF,
        style = bodyBold,
    )
}
