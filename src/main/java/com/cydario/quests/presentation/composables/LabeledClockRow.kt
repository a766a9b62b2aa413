/*
 * Lays out one row with a text label on the left and a rounded clock badge on the right. The badge
 * holds a clock icon and, when one is given, a time text. Both strings arrive already formatted,
 * and the composable only arranges them and applies theme colors and typography.
 */
package com.cydario.quests.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.cydario.R
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.Palette
import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.Typography
import com.cydario.utils_ui.compose.theme.onSecondary
import com.cydario.utils_ui.compose.theme.toneD
import com.cydario.utils_ui.compose.theme.toneJ

@Composable
fun LabeledClockRow(label: String, time: String?, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the label all the width the badge does not need, so the badge stays at
        // the row's end and a long label shrinks instead of pushing the badge out.
        ThemedText(
            modifier = Modifier.weight(1f),
            text = label,
            color = Color.toneD,
            style = Typography.heading5,
        )
        // Modifier order matters: clipping before the background rounds the colored fill, and
        // padding after the background keeps that space inside the colored badge.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(Paddings.badgeCornerRadius))
                .background(Color.onSecondary)
                .padding(
                    horizontal = AppTheme.cardPaddingHorizontal,
                    vertical = AppTheme.cardPaddingVertical,
                ),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_clock),
                contentDescription = "",
                size = 16.dp,
                tint = Palette.iconTint,
            )
            // With a null time only the icon is drawn, and the start padding that separates the
            // text from the icon is dropped along with the text.
            if (time != null) {
                ThemedText(
                    modifier = Modifier.padding(start = AppTheme.iconStartPadding),
                    text = time,
                    color = Color.toneJ,
                    style = Typography.caption,
                )
            }
        }
    }
}
