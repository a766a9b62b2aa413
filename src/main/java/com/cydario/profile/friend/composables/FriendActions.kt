/*
 * Shows a dialog with a paper-plane icon above a centred message and a close button at its top-end
 * corner. FriendMessageDialog passes onDismiss both to AppDialog and to SendRequestButton.
 * SendRequestButton wraps it in a remembered lambda that first sets the shared DialogState's
 * visible to false and then calls it. SendRequestButtonContent only wires that lambda to the close
 * button.
 */
package com.cydario.profile.friend.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.utils_ui.StringResource
import com.cydario.utils_ui.compose.component.Icon as AppIcon
import com.cydario.utils_ui.compose.component.ThemedText as AppText
import com.cydario.utils_ui.compose.component.CloseButton
import com.cydario.utils_ui.compose.dialog.AppDialog
import com.cydario.utils_ui.compose.theme.LayoutDimensions
import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.TextStyles
import com.cydario.utils_ui.compose.theme.dialogBackground
import com.cydario.utils_ui.compose.theme.dialogMessageText
import com.composables.core.DialogState

@Composable
fun SendRequestButton(sendRequestButtonTextRes: StringResource, state: DialogState, onSendRequest: () -> Unit) {
    // Keyed on state and onSendRequest, so a new callback from the caller produces a new lambda
    // instead of one that still calls the old callback.
    val shoulSend = remember(state, onSendRequest) {
        {
            // Hiding runs before the callback, so the dialog is already marked invisible when
            // onSendRequest runs.
            state.visible = false
            onSendRequest()
        }
    }
    SendRequestButtonContent(sendRequestButtonTextRes, shoulSend)
}

@Composable
private fun SendRequestButtonContent(sendRequestButtonTextRes: StringResource, onSendRequest: () -> Unit) {
    // Keeps the dialog between its minimum and maximum widths however long the message is.
    Box(
        modifier = Modifier.widthIn(
            min = LayoutDimensions.dialogMinWidth,
            max = LayoutDimensions.dialogMaxWidth,
        ),
    ) {
        Column(
            modifier = Modifier
                .padding(
                    horizontal = Paddings.dialogHorizontal,
                    vertical = Paddings.dialogVertical,
                )
                .align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(Paddings.dialogItemSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AppIcon(
                painter = painterResource(R.drawable.ic_paper_plane),
                contentDescription = null,
                size = 64.dp,
            )
            AppText(
                text = sendRequestButtonTextRes.resolveComposable(),
                color = Color.dialogMessageText,
                style = TextStyles.body.copy(textAlign = TextAlign.Center),
            )
        }
        // Declared after the Column so it draws above it. The offset moves it 24 dp right and 24
        // dp up, past the top-end corner.
        CloseButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(24.dp, (-24).dp),
            onClick = onSendRequest,
        )
    }
}

@Composable
fun FriendMessageDialog(messageResource: StringResource, state: DialogState, onDismiss: () -> Unit) {
    AppDialog(
        state = state,
        backgroundColor = Color.dialogBackground,
        onDismiss = onDismiss,
    ) {
        // Closing with the button therefore both hides the dialog and calls onDismiss.
        SendRequestButton(messageResource, state, onDismiss)
    }
}
