/*
 * Shows an optional label and a username on one line, vertically centred with the given spacing
 * between them, both in the same text style.
 */
package com.cydario.utils_ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.compose.component.ThemedText as Text
import com.cydario.utils_ui.compose.theme.labelTextColor
import com.cydario.utils_ui.compose.theme.title3
import com.cydario.utils_ui.compose.theme.usernameTextColor

@Composable
fun UsernameLabel(
    username: String,
    modifier: Modifier = Modifier,
    label: String = "",
    style: TextStyle = TextStyle.title3,
    myUsernameColor: Color = usernameTextColor,
    spacing: Dp = 2.dp,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An empty label is skipped, so spacedBy adds no gap before the username.
        if (label.isNotEmpty()) {
            Text(
                text = label,
                maxLines = 1,
                color = labelTextColor,
                style = style,
            )
        }
        // Only the username sets TextOverflow.Ellipsis, so a long name ends in an ellipsis, while
        // the label keeps the text component's default overflow.
        Text(
            text = username,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            color = myUsernameColor,
            style = style,
        )
    }
}
