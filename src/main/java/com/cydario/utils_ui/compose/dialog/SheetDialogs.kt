/*
 * Shows a modal bottom sheet with a centred title above two equal-width icon buttons: a cross that
 * calls onDismiss and a check that calls onConfirm. showTitledSheet only resolves a string
 * resource and passes it to showSheetWithTitle. A null callback makes its button do nothing. The
 * sheet's own dismiss lambda also calls onDismiss. The buttons here change no sheet state
 * themselves.
 */
package com.cydario.utils_ui.compose.dialog

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cydario.R
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.TextColors
import androidx.compose.ui.text.TextStyle
import com.cydario.utils_ui.compose.theme.heading4
import com.composables.core.ModalBottomSheetState

@Composable
fun showTitledSheet(
    sheetState: ModalBottomSheetState,
    @StringRes titleRes: Int,
    onYesResponse: (() -> Unit)?,
    onDismiss: (() -> Unit)?,
) {
    // The title is resolved during composition, so it follows the current locale and
    // configuration.
    showSheetWithTitle(sheetState, stringResource(titleRes), onYesResponse, onDismiss)
}

@Composable
fun showSheetWithTitle(
    state: ModalBottomSheetState,
    title: String,
    onConfirm: (() -> Unit)?,
    onDismiss: (() -> Unit)?,
) {
    // The nullable onDismiss is wrapped in a non-null lambda, so a null callback becomes a no-op.
    ModalBottomSheet(
        state,
        { onDismiss?.invoke() },
    ) {
        Column(
            Modifier.padding(vertical = AppTheme.verticalPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SheetTitle(title)
            ConfirmButtons(
                onConfirm,
                onDismiss,
                Modifier.fillMaxWidth(),
            )
        }
    }
}

@Composable
private fun SheetTitle(title: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, with this padding appended after it.
    Box(
        modifier.padding(horizontal = AppTheme.horizontalPadding, vertical = AppTheme.verticalPadding),
    ) {
        ThemedText(
            title,
            color = TextColors.title,
            style = TextStyle.heading4.copy(textAlign = TextAlign.Center),
        )
    }
}

@Composable
private fun ConfirmButtons(onConfirm: (() -> Unit)?, onDismiss: (() -> Unit)?, modifier: Modifier) {
    // spacedBy leaves a fixed gap between the two buttons, and the remaining width is shared out
    // by their weights.
    Row(
        modifier.padding(horizontal = AppTheme.horizontalPadding, vertical = AppTheme.verticalPadding),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.itemSpacing),
    ) {
        // Both buttons have weight 1f, so each takes half of the width left after the gap.
        TextButton(
            modifier = Modifier.weight(1f),
            iconRes = R.drawable.ic_mark_bold_cross,
            buttonStyle = ButtonStyle.SECONDARY_ON_LIGHT,
            onClick = { onDismiss?.invoke() },
        )

        // No buttonStyle is given, so this button uses TextButton's default style, which sets it
        // apart from the secondary cross button.
        TextButton(
            modifier = Modifier.weight(1f),
            iconRes = R.drawable.ic_mark_bold_check,
            onClick = { onConfirm?.invoke() },
        )
    }
}
