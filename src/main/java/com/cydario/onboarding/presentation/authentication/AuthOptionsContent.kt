/*
 * Builds the authentication options as a column-scoped composable lambda that reads a UI state and
 * reports each user choice through a single onEvent callback. From top to bottom it shows an
 * optional server picker on debug builds, an optional Google sign-in button, a secondary log-in
 * button, a prompt that includes the app name, and a primary sign-up button. A host chosen in the
 * picker passes through HostSelectionHandler, which maps the host string back to a
 * ServerEnvironment before it emits an event.
 */
package com.cydario.onboarding.presentation.authentication

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cydario.R
import com.cydario.api.ServerEnvironment
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.Menu
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.bodyBold
import com.cydario.utils_ui.compose.theme.contentSpacing
import com.cydario.utils_ui.compose.theme.maxContentWidth

/**
 * Returns the content instead of emitting it, so a caller can pass it as the content slot of a
 * scrollable column; the Boolean that slot supplies is ignored.
 */
internal fun authOptionsContent(
    state: AuthenticationViewModel.AuthenticationUiState,
    onEvent: (AuthenticationViewModel.AuthenticationEvent) -> Unit,
): @Composable ColumnScope.(Boolean) -> Unit = { _ ->
    Spacer(modifier = Modifier)

    if (state.metadata.debugBuild) {
        // The options are the host of every ServerEnvironment entry, and the current selection is
        // the selected host's string; index 0 picks the HostSelectionHandler branch that turns the
        // chosen string into OnNewServerSelected.
        Menu(
            Modifier.widthIn(max = maxContentWidth).fillMaxWidth(),
            state.metadata.selectedHost.host,
            ServerEnvironment.entries.map { it.host },
            R.drawable.ic_globe,
            HostSelectionHandler(0, onEvent),
        )
    }

    if (state.metadata.signInButtonVisible) {
        TextButton(
            modifier = Modifier.widthIn(max = maxContentWidth).fillMaxWidth(),
            text = stringResource(R.string.continue_with_google),
            icon = R.drawable.ic_google,
            tintIcon = false,
            style = ButtonStyle.GOOGLE,
            onClick = { onEvent(AuthenticationViewModel.AuthenticationEvent.OnContinueWithGoogleClicked) },
        )
    }

    TextButton(
        modifier = Modifier.widthIn(max = maxContentWidth).fillMaxWidth(),
        text = stringResource(R.string.log_in),
        style = ButtonStyle.SECONDARY,
        onClick = { onEvent(AuthenticationViewModel.AuthenticationEvent.OnLoginClicked) },
    )

    ThemedText(
        text = stringResource(R.string.new_to_app_q, stringResource(R.string.app_name)),
        modifier = Modifier.padding(top = contentSpacing),
        style = bodyBold,
    )

    TextButton(
        modifier = Modifier.widthIn(max = maxContentWidth).fillMaxWidth(),
        text = stringResource(R.string.sign_up),
        style = ButtonStyle.PRIMARY,
        onClick = { onEvent(AuthenticationViewModel.AuthenticationEvent.OnSignupClicked) },
    )
}
