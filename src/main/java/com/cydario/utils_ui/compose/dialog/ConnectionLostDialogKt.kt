/*
 * Builds a connection-lost dialog with a title bar, optional centered body text and two
 * equal-width buttons: dismiss first, then confirm. ConnectionLostDialogWithState places this
 * content inside AppDialog. It wraps both callbacks so that each one hides the dialog through the
 * shared DialogState before the caller's dismiss handler runs. Confirm runs the caller's confirm
 * handler first and then follows the same dismiss path. DialogWithState passes its arguments
 * unchanged to ConnectionLostDialogWithState.
 */
package com.cydario.utils_ui.compose.dialog

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.cydario.R
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.ThemedText as Text
import com.cydario.utils_ui.compose.component.VerticalSpacer
import com.cydario.utils_ui.compose.theme.CornerRadiusStandard
import com.cydario.utils_ui.compose.theme.DialogHeaderBackground
import com.cydario.utils_ui.compose.theme.PaddingStandard
import com.cydario.utils_ui.compose.theme.dialogBody
import com.cydario.utils_ui.compose.theme.dialogBodyText
import com.cydario.utils_ui.compose.theme.dialogTitle
import com.cydario.utils_ui.compose.theme.dialogTitleText
import com.cydario.utils_ui.compose.util.ColumnSpacer
import com.composables.core.DialogState

/**
 * Stateless content: the title always comes from R.string.connection_lost, and the close icon and
 * the dismiss button share one onDismiss.
 */
@Composable
private fun ConnectionLostDialogContent(
    @StringRes textId: Int,
    @StringRes confirmId: Int,
    @StringRes dismissId: Int,
    modifier: Modifier = Modifier,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    Column(modifier = modifier) {
        val label = stringResource(R.string.connection_lost)
        // The close icon calls the same onDismiss as the dismiss button, so both close the dialog
        // the same way.
        DialogTitleBar(label, onDismiss)
        VerticalSpacer(color = DialogHeaderBackground)
        // A text id of 0 means the dialog has no body text
        if (textId != 0) {
            // The spacer is added only with the body text, so a dialog without text goes straight
            // from the header to the buttons.
            ColumnSpacer()
            Text(
                text = stringResource(id = textId),
                modifier = Modifier
                    .padding(horizontal = PaddingStandard)
                    .fillMaxWidth(),
                color = Color.dialogBodyText,
                style = TextStyle.dialogBody.copy(textAlign = TextAlign.Center),
            )
        }
        // Both buttons use weight(1f), so they split the row width equally after the
        // PaddingStandard gap between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(PaddingStandard),
            horizontalArrangement = Arrangement.spacedBy(PaddingStandard),
        ) {
            // The dismiss button sits first, in the secondary style, and the confirm button uses
            // TextButton's default style.
            TextButton(
                modifier = Modifier.weight(1f),
                label = stringResource(id = dismissId),
                buttonStyle = ButtonStyle.SECONDARY_ON_LIGHT,
                onClick = onDismiss,
            )
            TextButton(
                modifier = Modifier.weight(1f),
                label = stringResource(id = confirmId),
                onClick = onConfirm,
            )
        }
    }
}

/**
 * Only the top corners are rounded, with CornerRadiusStandard, which is the same radius AppDialog
 * uses for the panel background. The header therefore follows the panel's top edge.
 */
@Composable
private fun DialogTitleBar(title: String, onCloseClicked: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                DialogHeaderBackground,
                RoundedCornerShape(
                    topStart = CornerRadiusStandard,
                    topEnd = CornerRadiusStandard,
                ),
            )
    ) {
        // The title is centered across the full width, and the close icon is aligned to the end
        // inside the same Box.
        Text(
            text = title,
            modifier = Modifier
                .padding(PaddingStandard)
                .align(Alignment.Center),
            color = Color.dialogTitleText,
            style = TextStyle.dialogTitle,
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_mark_bold_cross),
            contentDescription = stringResource(id = R.string.close),
            modifier = Modifier
                .padding(PaddingStandard)
                .align(Alignment.CenterEnd),
            onClick = onCloseClicked,
        )
    }
}

/**
 * dismissId defaults to R.string.cancel. AppDialog gets the caller's onDismiss unwrapped, while
 * the buttons and close icon use the wrapped callbacks below, which also hide the state.
 */
@Composable
fun ConnectionLostDialogWithState(
    @StringRes textId: Int,
    @StringRes confirmId: Int,
    @StringRes dismissId: Int = R.string.cancel,
    state: DialogState,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AppDialog(state = state, onDismiss = onDismiss) {
        // Hides the dialog before reporting the dismissal
        val dismissCallback: () -> Unit = remember(state, onDismiss) {
            {
                // Visibility is cleared before the caller is told, so the caller's handler already
                // sees the dialog as hidden.
                state.visible = false
                onDismiss()
            }
        }
        // Keyed on dismissCallback, so it is rebuilt whenever state or onDismiss changes.
        val confirmCallback: () -> Unit = remember(onConfirm, dismissCallback) {
            {
                // A confirm tap calls onConfirm while the dialog is still visible, then hides it
                // and calls onDismiss. One tap therefore reports both events, in that order.
                onConfirm()
                dismissCallback()
            }
        }
        ConnectionLostDialogContent(
            textId = textId,
            confirmId = confirmId,
            dismissId = dismissId,
            onConfirm = confirmCallback,
            onDismiss = dismissCallback,
        )
    }
}

/**
 * The same dialog as [ConnectionLostDialogWithState], under the name and labels that the live game
 * screen uses.
 */
@Composable
fun DialogWithState(
    @StringRes textId: Int,
    @StringRes tryAgainButtonTextId: Int,
    @StringRes dismissId: Int = R.string.cancel,
    state: DialogState,
    onTryAgain: () -> Unit,
    onDismiss: () -> Unit,
) = ConnectionLostDialogWithState(textId, tryAgainButtonTextId, dismissId, state, onTryAgain, onDismiss)
