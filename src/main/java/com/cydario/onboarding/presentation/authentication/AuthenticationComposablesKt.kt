/*
 * Builds the login screen in Compose from a LoginUiState and two callbacks. ScreenEntry hands
 * everything to ScreenContent, which lays the form column under a progress dialog. The form shows
 * username and password fields, their error texts, a sign-in button and a forgot-login label.
 * Every user action on the form becomes an Event passed to onEvent, while onClick is used only by
 * the toolbar back button. Text changes leave as OnUsernameInput or OnPasswordInput events and
 * come back through a new state, so the fields show only what the caller stores; only the password
 * visibility flag lives here.
 */
package com.cydario.onboarding.presentation.authentication

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cydario.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import com.cydario.onboarding.presentation.GuestScrollableColumn
import com.cydario.onboarding.presentation.authentication.LoginViewModel.LoginEvent as Event
import com.cydario.onboarding.presentation.authentication.LoginViewModel.LoginUiState
import com.cydario.utils_ui.compose.component.BackButton
import com.cydario.utils_ui.compose.component.Button
import com.cydario.utils_ui.compose.component.ButtonLabel
import com.cydario.utils_ui.compose.component.ChessTextField
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.dialog.DialogPreview
import com.cydario.utils_ui.compose.theme.ErrorColor
import com.cydario.utils_ui.compose.theme.bodySmall
import com.cydario.utils_ui.compose.util.FieldSpacer
import com.cydario.utils_ui.compose.util.SectionSpacer
import com.cydario.utils_ui.compose.util.TopSpacer
import com.cydario.utils_ui.compose.util.pointerTapModifier
import com.composables.core.rememberDialogState

/**
 * Public entry point that forwards its three arguments unchanged to ScreenContent.
 */
@Composable
fun ScreenEntry(
    state: LoginUiState,
    onClick: () -> Unit,
    onEvent: (Event) -> Unit,
) {
    ScreenContent(
        state = state,
        onClick = onClick,
        onEvent = onEvent,
    )
}

@Composable
private fun LogoContent(
    state: LoginUiState,
    onClick: () -> Unit,
    onEvent: (Event) -> Unit,
) {
    // The back button in the toolbar is the only place the onClick callback is used.
    GuestScrollableColumn(
        modifier = Modifier.pointerTapModifier(),
        iconRes = R.drawable.ic_squad,
        scrollState = rememberScrollState(),
        toolbar = {
            BackButton(onClick = onClick)
        },
    ) {
        // One full-width modifier is shared by every child, and the two error texts add 18.dp of
        // horizontal padding on top of it.
        val margin = Modifier.fillMaxWidth()
        TopSpacer()
        UsernameFieldContent(
            modifier = margin,
            username = state.username,
            onEvent = onEvent,
        )
        FieldSpacer()
        // A null usernameError shows an empty text rather than dropping the composable, so the
        // text slot stays in the column whether or not there is an error.
        ThemedText(
            text = state.usernameError?.resolveComposable() ?: "",
            modifier = margin.padding(horizontal = 18.dp),
            color = ErrorColor,
            style = bodySmall.copy(textAlign = TextAlign.Center),
        )
        SectionSpacer()
        PasswordFieldContent(
            modifier = margin,
            password = state.password,
            onEvent = onEvent,
        )
        FieldSpacer()
        ThemedText(
            text = state.passwordError?.resolveComposable() ?: "",
            modifier = margin.padding(horizontal = 18.dp),
            color = ErrorColor,
            style = bodySmall.copy(textAlign = TextAlign.Center),
        )
        SectionSpacer()
        // Sends the same OnLoginClicked event as the keyboard Done action in the password field,
        // so both ways of submitting follow one path.
        Button(
            modifier = margin.pointerTapModifier(),
            text = stringResource(R.string.sign_in),
            onClick = { onEvent(Event.OnLoginClicked) },
        )
        SectionSpacer()
        ButtonLabel(
            text = stringResource(R.string.forgot_login),
            modifier = margin.pointerTapModifier(),
            onClick = { onEvent(Event.OnForgotLoginClicked) },
        )
    }
}

@Composable
private fun ScreenContent(
    state: LoginUiState,
    onClick: () -> Unit,
    onEvent: (Event) -> Unit,
) {
    // The dialog is shown while a login request is in progress.
    val dialogState = rememberDialogState(false)
    // Set on every recomposition, so the dialog follows progress both on and off.
    dialogState.visible = state.progress
    Box(modifier = Modifier.fillMaxSize()) {
        LogoContent(
            state = state,
            onClick = onClick,
            onEvent = onEvent,
        )
        // Placed after the form in the Box, so it is drawn above the form while dialogState is
        // visible.
        DialogPreview(dialogState)
    }
}

@Composable
private fun PasswordFieldContent(
    modifier: Modifier,
    password: String,
    onEvent: (Event) -> Unit,
) {
    // Kept with remember rather than in LoginUiState, so it survives recomposition but goes back
    // to hidden when this composable leaves composition.
    val passwordVisible = remember { mutableStateOf(false) }
    // The default false masks the text with PasswordVisualTransformation; only the display
    // changes, and the value sent in OnPasswordInput is always the raw text.
    val visualTransformation = when (passwordVisible.value) {
        true -> VisualTransformation.None
        false -> PasswordVisualTransformation()
    }
    // The toggle is given the same state object that picks the transformation above, so both read
    // one visibility flag.
    ChessTextField(
        value = password,
        onValueChange = { onEvent(Event.OnPasswordInput(it)) },
        modifier = modifier,
        label = stringResource(R.string.password),
        leadingIcon = { LockIconContent() },
        trailingIcon = passwordVisibilityToggle(
            password = password,
            passwordVisible = passwordVisible,
        ),
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onEvent(Event.OnLoginClicked) }),
        singleLine = true,
    )
}

@Composable
private fun UsernameFieldContent(
    modifier: Modifier,
    username: String,
    onEvent: (Event) -> Unit,
) {
    // ImeAction.Next is set with no keyboardActions, so only the password field submits from the
    // keyboard; the trailing slot reports its value through OnUsernameInput, the same event as
    // typing.
    ChessTextField(
        value = username,
        onValueChange = { onEvent(Event.OnUsernameInput(it)) },
        modifier = modifier,
        label = stringResource(R.string.username),
        leadingIcon = { ProfileIconContent() },
        trailingIcon = {
            ClearIconSlot(username) { onEvent(Event.OnUsernameInput(it)) }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        singleLine = true,
    )
}
