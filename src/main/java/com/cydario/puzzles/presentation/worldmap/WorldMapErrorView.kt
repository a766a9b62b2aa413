/*
 * Shows a full-screen error screen: an icon, a heading and a network error message centered in the
 * free space, with a full-width retry button below them that calls onPrimary. The outer Box keeps
 * content clear of system bars and display cutouts. The inner Column caps the content width and
 * centers it horizontally.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cydario.R
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.systemBarsInsetPadding as screenInsetsPadding
import com.cydario.utils_ui.compose.theme.bodyTextStyle
import com.cydario.utils_ui.compose.theme.horizontalScreenPadding
import com.cydario.utils_ui.compose.theme.largeIconSize
import com.cydario.utils_ui.compose.theme.maxContentWidth
import com.cydario.utils_ui.compose.theme.verticalScreenPadding
import com.cydario.utils_ui.compose.util.ColumnSpacer

@Composable
fun ErrorView(onPrimary: () -> Unit) {
    // The insets are applied before the fixed screen padding, so that padding is added inside the
    // area left by the system bars and the cutout.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .screenInsetsPadding()
            .windowInsetsPadding(WindowInsets.displayCutout)
            .padding(horizontal = horizontalScreenPadding, vertical = verticalScreenPadding)
    ) {
        // widthIn limits the column on wide screens, and align centers that narrower column inside
        // the Box.
        Column(
            modifier = Modifier
                .widthIn(max = maxContentWidth)
                .fillMaxSize()
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) gives this group all the height the button does not take, so the button
            // sits at the bottom and the texts are centered vertically above it.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon has no content description, so accessibility services read only the
                // texts.
                Icon(
                    painter = painterResource(R.drawable.ic_wrong),
                    contentDescription = null,
                    modifier = Modifier.size(largeIconSize),
                )
                ColumnSpacer()
                ThemedText(
                    text = stringResource(R.string.error),
                    style = bodyTextStyle.copy(textAlign = TextAlign.Center),
                )
                ColumnSpacer()
                // The longer message gets extra horizontal padding, so it wraps narrower than the
                // heading.
                ThemedText(
                    text = stringResource(R.string.network_error_please_try_again),
                    modifier = Modifier.padding(horizontal = horizontalScreenPadding),
                    style = bodyTextStyle.copy(textAlign = TextAlign.Center),
                )
            }
            TextButton(
                text = stringResource(R.string.retry),
                modifier = Modifier.fillMaxWidth(),
                style = ButtonStyle.PRIMARY,
                onClick = onPrimary,
            )
        }
    }
}
