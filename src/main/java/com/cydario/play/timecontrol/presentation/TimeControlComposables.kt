/*
 * Compose UI for a time-control info dialog: centred hint texts and a full-width friends button in
 * a width-bounded box, plus a corner close button. TimeControlDialog is the only public entry. The
 * caller owns the DialogState and supplies both callbacks, and the dialog's own dismissal and the
 * close button both go through the same onDismiss.
 */
package com.cydario.play.timecontrol.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.component.CloseButton
import com.cydario.utils_ui.compose.dialog.AppDialog
import com.cydario.utils_ui.compose.theme.bodyTextStyle
import com.cydario.utils_ui.compose.theme.dialogContentSpacing
import com.cydario.utils_ui.compose.theme.dialogMaxWidth
import com.cydario.utils_ui.compose.theme.dialogMinWidth
import com.cydario.utils_ui.compose.theme.secondaryTextColor
import com.cydario.utils_ui.compose.theme.textBlockSpacing
import com.cydario.utils_ui.compose.theme.textBlockVerticalPadding
import com.cydario.utils_ui.compose.util.screenPadding
import com.composables.core.DialogState

@Composable
private fun HintTexts(modifier: Modifier = Modifier) {
    // remember keeps the id list across recompositions. Each id is resolved with stringResource
    // when drawn, giving one centred secondary-colour text per entry.
    val hints = remember {
        listOf(
            R.string.adults_play_fast_chess_with_friends_or_kids,
            R.string.dont_see_your_kids_q_check_that_both_accounts_use_same_email,
        )
    }
    Column(
        modifier = modifier.padding(vertical = textBlockVerticalPadding),
        verticalArrangement = Arrangement.spacedBy(textBlockSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        hints.forEach { hint ->
            ThemedText(
                text = stringResource(hint),
                color = secondaryTextColor,
                style = bodyTextStyle.copy(textAlign = TextAlign.Center),
            )
        }
    }
}

/**
 * Secondary-styled button with the friends icon. Its width comes from the caller's modifier, and
 * the dialog sets it to fill the column.
 */
@Composable
private fun GoToFriendsButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    TextButton(
        modifier = modifier,
        text = stringResource(R.string.go_to_friends),
        icon = R.drawable.ic_friends_stroke,
        style = ButtonStyle.SECONDARY_ON_LIGHT,
        onClick = onClick,
    )
}

/**
 * Tapping the friends button only calls onGoToFriends; any closing of the dialog after that is
 * left to the caller.
 */
@Composable
fun TimeControlDialog(
    state: DialogState,
    onGoToFriends: () -> Unit,
    onDismiss: () -> Unit,
) {
    AppDialog(
        state = state,
        onDismiss = onDismiss,
    ) {
        // The box keeps the dialog between the theme's min and max widths and gives the close
        // button a corner to align to.
        Box(
            modifier = Modifier.widthIn(min = dialogMinWidth, max = dialogMaxWidth),
        ) {
            // IntrinsicSize.Max sizes the column to its widest child, so the button's fillMaxWidth
            // matches the longest hint line rather than the full box.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .screenPadding()
                    .width(IntrinsicSize.Max),
                verticalArrangement = Arrangement.spacedBy(dialogContentSpacing),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                HintTexts()
                GoToFriendsButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onGoToFriends,
                )
            }
            // Close button sits over the dialog's top-end corner
            CloseButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = 24.dp, y = (-24).dp),
                onClick = onDismiss,
            )
        }
    }
}
