/*
 * Renders the authentication screen as the scaffolded options list with a back button, layered
 * under a loading dialog and an error dialog. The state sets the visibility of both dialogs again
 * on every recomposition, so they appear and disappear only as the UI state changes.
 */
package com.cydario.onboarding.presentation.authentication

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cydario.R
import com.cydario.onboarding.presentation.GuestScrollableColumn
import com.cydario.onboarding.presentation.OnboardingScaffold
import com.cydario.utils_ui.compose.component.BackButton
import com.cydario.utils_ui.compose.dialog.ErrorDialog
import com.cydario.utils_ui.compose.dialog.LoadingDialog
import com.composables.core.rememberDialogState

@Composable
internal fun AuthenticationScreen(
    state: AuthenticationViewModel.AuthenticationUiState,
    onBackClick: () -> Unit,
    onEvent: (AuthenticationViewModel.AuthenticationEvent) -> Unit,
) {
    val loadingScrimState = rememberDialogState(false)
    val errorScrimState = rememberDialogState(false)
    // Loading is visible only while the state is LoggingInWithToken; any other state hides it on
    // the next recomposition.
    loadingScrimState.visible = (state is AuthenticationViewModel.AuthenticationUiState.LoggingInWithToken)
    val isError = state is AuthenticationViewModel.AuthenticationUiState.Error
    errorScrimState.visible = isError

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Drawn first inside the Box so that both dialogs are layered over it.
        SquadIntroContent(state, onBackClick, onEvent)
        LoadingDialog(loadingScrimState)
        // The error dialog is composed only in the Error state, which keeps the cast to Error
        // below valid. Dismissing it reports OnErrorDialogClosed instead of hiding the dialog
        // locally.
        if (isError) {
            ErrorDialog(
                dialogState = errorScrimState,
                message = (state as AuthenticationViewModel.AuthenticationUiState.Error).message.resolveComposable(),
                onDismiss = { onEvent(AuthenticationViewModel.AuthenticationEvent.OnErrorDialogClosed) },
            )
        }
    }
}

@Composable
private fun SquadIntroContent(
    state: AuthenticationViewModel.AuthenticationUiState,
    onBackClick: () -> Unit,
    onEvent: (AuthenticationViewModel.AuthenticationEvent) -> Unit,
) {
    OnboardingScaffold(
        iconRes = R.drawable.ic_squad,
        actions = { BackButton(onClick = onBackClick) },
        content = { onScroll -> GuestScrollableColumn(scrollListener = onScroll, content = authOptionsContent(state, onEvent)) },
    )
}
