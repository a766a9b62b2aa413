/*
 * Shows a network error headline inside an animated scrim driven by the given dialog state. The
 * same dismiss callback, which may be null, goes to both the scrim and the error view.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cydario.R
import com.cydario.utils_ui.compose.component.ErrorView
import scrim.AnimatedScrim
import com.composables.core.DialogState

@Composable
fun showNetworkError(
    state: DialogState,
    networkError: String = stringResource(id = R.string.network_error_please_try_again),
    onDismiss: (() -> Unit)?,
) = AnimatedScrim(
    state = state,
    onDismiss = onDismiss,
) {
    ErrorView(
        headlineText = networkError,
        onDismiss = onDismiss,
    )
}
