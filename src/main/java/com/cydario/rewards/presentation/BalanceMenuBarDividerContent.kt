/*
 * Returns a lambda instead of drawing UI directly, so a caller with a BoxScope can place this menu
 * slot later. The badge is drawn over the icon inside an inner Box.
 */
package com.cydario.rewards.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cydario.utils_ui.compose.ClickableIcon
import com.cydario.utils_ui.compose.component.NumberBadge
import com.cydario.utils_ui.compose.theme.badgeOffset

/**
 * Menu slot of the menu bar; shows a badge over the button when [showDivider] is set.
 */
fun BalanceMenuBarDividerContent(
    onClick: () -> Unit,
    showDivider: Boolean,
): @Composable BoxScope.() -> Unit = {
    Box {
        ClickableIcon(
            onClick = onClick,
        )
        // The badge depends only on showDivider, and no number is passed to it from here.
        if (showDivider) {
            // Aligned to the Box's centre-end, then shifted right and up by badgeOffset so it sits
            // over the icon's top-right corner.
            NumberBadge(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .offset(x = badgeOffset, y = -badgeOffset),
            )
        }
    }
}
