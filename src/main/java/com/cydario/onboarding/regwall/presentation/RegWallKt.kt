/*
 * Shows the regwall in a dialog whose visibility follows isShown. A close request goes to a
 * callback built from onEvent, and the content reports its own display.
 */
package com.cydario.onboarding.regwall.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.cydario.onboarding.regwall.model.RegwallAction
import com.composables.core.Dialog
import com.composables.core.DialogProperties
import com.composables.core.rememberDialogState

@Composable
fun RegWallDialog(
    isShown: Boolean,
    onEvent: (RegwallAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val scrimState = rememberDialogState()
    // isShown is applied on every recomposition, so the scrim always follows the latest value.
    scrimState.visible = isShown

    // Keyed on onEvent, so the close callback is rebuilt only when a different handler is passed.
    val onClose = remember(onEvent) { com.cydario.onboarding.regwall.presentation.OnCloseCallback(onEvent) }
    Dialog(
        scrimState,
        DialogProperties(true, false),
        { onClose.invoke() },
    ) {
        DialogContent(modifier, onEvent)
    }
}
