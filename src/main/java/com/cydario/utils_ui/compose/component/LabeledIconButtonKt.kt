/*
 * Builds an icon with a caption under it, centred and SpacingSmall apart. Clicking is optional and
 * covers the whole column.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.cydario.utils_ui.compose.theme.SpacingSmall
import com.cydario.utils_ui.compose.theme.captionBold

/**
 * An icon with its label below; a null [onClick] leaves the button inert.
 */
@Composable
fun LabeledIconButton(
    painter: Painter,
    text: String,
    modifier: Modifier = Modifier,
    iconSize: Dp,
    onClick: (() -> Unit)?,
) {
    // With onClick set, the icon and the label form one click target. A null onClick adds no
    // clickable modifier, so there is no press indication and no click action in semantics.
    Column(
        modifier = if (onClick != null) modifier.clickable(onClick = onClick) else modifier,
        verticalArrangement = Arrangement.spacedBy(SpacingSmall),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The label text also serves as the icon's content description.
        Image(painter = painter, contentDescription = text, modifier = Modifier.size(iconSize))
        // The label is centred under the icon, and each line is centred when it wraps.
        ThemedText(text = text, style = TextStyle.captionBold, textAlign = TextAlign.Center)
    }
}
