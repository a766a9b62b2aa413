/*
 * Lays out a progress notification as one row. The row holds a decorative icon, then a column with
 * the title and an animated progress bar with a centred count label. An optional end icon overlays
 * the top-end corner of that column.
 */
package com.cydario.notifications.inapp.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cydario.notifications.inapp.InAppNotification
import com.cydario.utils_ui.compose.AnimatedProgressBar
import com.cydario.utils_ui.compose.ProgressBarState
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.ColorScheme
import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.AppTypography
import com.cydario.utils_ui.compose.theme.IconSizes

@Composable
fun NotificationItem(notification: InAppNotification.ProgressNotification, modifier: Modifier = Modifier) {
    // Fill width and padding are appended to the caller's modifier, so caller modifiers are
    // applied first.
    val targetModifier = modifier
        .fillMaxWidth()
        .padding(horizontal = Paddings.space24, vertical = 24.dp)

    Row(
        modifier = targetModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so accessibility services treat the icon as decorative.
        Image(
            painter = painterResource(notification.icon),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(IconSizes.small)
        )

        // The Box lets the optional end icon overlay the column. The title's 40.dp end padding
        // matches that icon's 40.dp size, so the text does not run under it.
        Box(contentAlignment = Alignment.Center) {
            Column(
                modifier = Modifier.padding(start = Paddings.spaceDefault),
                verticalArrangement = Arrangement.Center
            ) {
                ThemedText(
                    text = notification.title,
                    style = AppTypography.body,
                    modifier = Modifier
                        .padding(bottom = Paddings.spaceMedium)
                        .padding(end = 40.dp)
                )

                // The label is stacked over the bar inside this Box and centred on it rather than
                // placed beside it.
                Box(
                    modifier = Modifier.padding(bottom = 4.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // ProgressBarState receives from, to and total converted to Float, in that
                    // order.
                    AnimatedProgressBar(
                        ProgressBarState(notification.from.toFloat(), notification.to.toFloat(), notification.total.toFloat(), false),
                        Modifier
                            .padding(end = 8.dp)
                            .fillMaxWidth(),
                        500
                    )
                    // The label shows only from and to. For example, from 3 and to 7 display as
                    // "3/7" whatever total is.
                    ThemedText(
                        text = "${notification.from}/${notification.to}",
                        style = AppTypography.body,
                        color = ColorScheme.progressLabel,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }

            // When endDrawable is null, no icon is drawn, but the title keeps its 40.dp end
            // padding.
            notification.endDrawable?.let { endDrawable ->
                Icon(
                    painterResource(endDrawable),
                    null,
                    Modifier
                        .align(Alignment.TopEnd)
                        .size(40.dp)
                )
            }
        }
    }
}
