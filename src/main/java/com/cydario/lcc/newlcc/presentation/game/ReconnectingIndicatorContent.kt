/*
 * Shows a reconnecting message: a loading animation followed by the localized reconnecting text in
 * the title4 style. Both sit in one row with the theme's content padding and item spacing, and are
 * centred vertically.
 */
package com.cydario.lcc.newlcc.presentation.game

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cydario.R
import com.cydario.utils_ui.compose.component.LoadingAnimation
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.horizontalContentPadding
import com.cydario.utils_ui.compose.theme.itemSpacing
import com.cydario.utils_ui.compose.theme.title4
import com.cydario.utils_ui.compose.theme.verticalContentPadding

@Composable
fun ReconnectingIndicatorContent() {
    // spacedBy puts itemSpacing only between the animation and the text, not at the row's edges.
    Row(
        modifier = Modifier.padding(horizontal = horizontalContentPadding, vertical = verticalContentPadding),
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LoadingAnimation()
        ThemedText(
            text = stringResource(R.string.reconnecting),
            textAlign = TextAlign.Center,
            style = title4,
        )
    }
}
