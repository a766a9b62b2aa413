/*
 * Builds an error dialog inside AppDialog: a header bar with a title and a close icon, a divider,
 * a centred message and a full-width close button. The icon and the button share one callback,
 * which calls the caller's onDismiss when it is given and otherwise hides the dialog by setting
 * dialogState.visible to false. AppDialog gets that same choice of dismiss action.
 */
package com.cydario.utils_ui.compose.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cydario.R
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.component.VerticalSpacer
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.ColorScheme
import com.cydario.utils_ui.compose.theme.Corners
import androidx.compose.ui.text.TextStyle
import com.cydario.utils_ui.compose.theme.body
import com.cydario.utils_ui.compose.theme.title1
import com.composables.core.DialogState

/**
 * The title and message defaults are read from string resources only when the caller omits those
 * arguments. An explicit null renders as empty text.
 */
@Composable
fun ErrorDialog(
    dialogState: DialogState,
    title: String? = stringResource(R.string.error),
    message: String? = stringResource(R.string.network_error_please_try_again),
    onDismiss: (() -> Unit)?,
) {
    // When onDismiss is null, this fallback lambda closes the dialog by clearing visible on the
    // caller's state.
    AppDialog(
        dialogState,
        onDismiss = onDismiss ?: { dialogState.visible = false },
    ) {
        // Rebuilt whenever dialogState or onDismiss changes. invoke() returns Unit, which is never null,
        // so Close is dispatched only when onDismiss is null.
        val onDismissOrDispatch = remember(dialogState, onDismiss) {
            fun() {
                onDismiss?.invoke() ?: run { dialogState.visible = false }
            }
        }
        // Children stack from top to bottom: header, divider, message, button.
        Column(Modifier) {
            DialogTitleBar(title, onDismissOrDispatch)
            VerticalSpacer(color = ColorScheme.headerBackground)
            // A null message becomes an empty string, so the text row keeps its padding even with
            // nothing to show.
            ThemedText(
                text = message.orEmpty(),
                modifier = Modifier.padding(AppTheme.contentPadding).fillMaxWidth(),
                color = ColorScheme.bodyText,
                style = TextStyle.body.copy(textAlign = TextAlign.Center),
            )
            // The bottom padding is applied after the horizontal padding, so the button also keeps
            // a gap above the dialog's lower edge.
            TextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.contentPadding)
                    .padding(bottom = AppTheme.contentPadding),
                label = stringResource(R.string.close),
                onClick = onDismissOrDispatch,
            )
        }
    }
}

/**
 * Header row whose title and close icon sit in one Box, so they share the full width and the same
 * vertical centre.
 */
@Composable
private fun DialogTitleBar(
    title: String?,
    onDismissOrDispatch: () -> Unit,
) {
    // Only the top two corners are rounded, so the header's lower edge stays square where it meets
    // the divider.
    Box(
        Modifier
            .fillMaxWidth()
            .background(
                ColorScheme.headerBackground,
                RoundedCornerShape(topStart = Corners.dialogRadius, topEnd = Corners.dialogRadius),
            ),
    ) {
        ThemedText(
            text = title.orEmpty(),
            modifier = Modifier.padding(AppTheme.contentPadding).align(Alignment.Center),
            style = TextStyle.title1,
        )
        // The icon sits at CenterEnd over the same Box as the centred title, and its click runs
        // the same dismiss-or-hide callback as the bottom button.
        Icon(
            painter = painterResource(id = R.drawable.ic_mark_bold_cross),
            contentDescription = stringResource(R.string.close),
            modifier = Modifier.padding(AppTheme.contentPadding).align(Alignment.CenterEnd),
            onClick = onDismissOrDispatch,
        )
    }
}
