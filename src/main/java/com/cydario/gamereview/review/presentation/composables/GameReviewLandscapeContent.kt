/*
 * Arranges two composable slots for a landscape review screen, choosing the layout from the
 * current window's device type. On phones the slots sit side by side, and the second is told its
 * bar sits at the left. Otherwise they stack, with the second slot above and given a bottom bar
 * position, and the first capped in height. In both layouts the negative item spacing makes
 * neighbouring slots overlap by one item spacing instead of leaving a gap.
 */
package com.cydario.gamereview.review.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.compose.BarPosition
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.util.DeviceType
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration

@Composable
internal fun GameReviewLandscapeContent(
    firstContent: @Composable BoxScope.() -> Unit,
    secondContent: @Composable BoxScope.(BarPosition) -> Unit,
) {
    // The outer box fills the available height, keeps a theme spacing gap at the end edge, and
    // anchors the chosen Row or Column to the bottom centre.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .padding(end = AppTheme.spacing),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Only DeviceType.PHONE gets the side-by-side layout; every other device type falls
        // through to the stacked layout.
        if (rememberWindowConfiguration().deviceType == DeviceType.PHONE) {
            // PHONE LANDSCAPE
            Row(
                horizontalArrangement = Arrangement.spacedBy(-AppTheme.itemSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A non-filling weight lets the first slot shrink to leave room for the unweighted
                // second slot, without being stretched when it needs less width.
                Box(modifier = Modifier.weight(1f, fill = false)) {
                    firstContent()
                }
                Box {
                    // The second slot is built with LeftPosition here, so the same slot can place
                    // its bar differently in each branch.
                    secondContent(BarPosition.LeftPosition)
                }
            }
        } else {
            // TABLET
            Column(
                verticalArrangement = Arrangement.spacedBy(-AppTheme.itemSpacing),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box {
                    // In the stacked layout the second slot gets BottomPosition with 0.65f.
                    secondContent(BarPosition.BottomPosition(0.65f))
                }
                // Caps the first slot at 300dp tall so it cannot push the stacked column past the
                // screen height.
                Box(modifier = Modifier.heightIn(max = 300.dp)) {
                    firstContent()
                }
            }
        }
    }
}
