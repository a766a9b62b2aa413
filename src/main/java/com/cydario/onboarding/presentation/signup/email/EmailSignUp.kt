/*
 * Renders the email step of sign-up in Compose from a single view-model State and reports every
 * user input upward as an Action through onAction. EmailSignUpScreenContent ties the loading and
 * error dialogs to the State subtype and layers them over SignUpContent. SignUpContent stacks the
 * toolbar, an optional illustration, the scrollable SignUpBody and the submit button. The body
 * reads screenMetadata for the email text, its validation, its label, the opt-in checkbox and the
 * disclaimer. Both the keyboard Done action and the button send OnDoneClicked with the locale
 * string.
 */
package com.cydario.onboarding.presentation.signup.email

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cydario.R
import com.cydario.onboarding.model.EmailValidationState
import com.cydario.onboarding.presentation.ContinueButton
import com.cydario.onboarding.presentation.signup.email.SelectEmailViewModel.Event as Action
import com.cydario.onboarding.presentation.signup.email.SelectEmailViewModel.OptInCheckbox
import com.cydario.onboarding.presentation.signup.email.SelectEmailViewModel.State
import com.cydario.utils_ui.compose.component.BackButton
import com.cydario.utils_ui.compose.component.CheckboxWithText
import com.cydario.utils_ui.compose.component.ChessTextField
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.ThemedText as Text
import com.cydario.utils_ui.compose.component.TitledToolbar as Toolbar
import com.cydario.utils_ui.compose.dialog.ErrorDialog
import com.cydario.utils_ui.compose.dialog.LoadingDialog
import com.cydario.utils_ui.compose.theme.bodyTextStyle
import com.cydario.utils_ui.compose.theme.checkboxHorizontalPadding
import com.cydario.utils_ui.compose.theme.contentPadding
import com.cydario.utils_ui.compose.theme.errorColor
import com.cydario.utils_ui.compose.theme.headerBackgroundColor
import com.cydario.utils_ui.compose.theme.inactiveIconColor
import com.cydario.utils_ui.compose.theme.maxContentWidth
import com.cydario.utils_ui.compose.theme.screenBackgroundColor
import com.cydario.utils_ui.compose.theme.sectionSpacing
import com.cydario.utils_ui.compose.theme.textColor
import com.cydario.utils_ui.compose.util.currentWindowSize
import com.cydario.utils_ui.compose.util.isCompact
import com.cydario.utils_ui.compose.systemBarsInsetPadding as screenInsetsPadding
import com.composables.core.rememberDialogState
import kotlinx.coroutines.delay

@Composable
internal fun EmailSignUpScreen(
    state: State,
    onBack: () -> Unit,
    onAction: (Action) -> Unit
) {
    EmailSignUpScreenContent(state, onBack, onAction)
}

@Composable
private fun EmailSignUpScreenContent(
    state: State,
    onBack: () -> Unit,
    onAction: (Action) -> Unit
) {
    // Both dialog states are remembered only for their initial value. The next lines overwrite
    // visibility from State on every recomposition, so Loading shows the loading dialog and
    // ErrorPopup shows the error dialog.
    val loadingDialogState = rememberDialogState(initiallyVisible = false)
    val errorDialogState = rememberDialogState(initiallyVisible = false)
    loadingDialogState.visible = state is State.Loading
    errorDialogState.visible = state is State.ErrorPopup
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(screenBackgroundColor)
    ) {
        SignUpContent(state, onBack, onAction)
        LoadingDialog(loadingDialogState)
        // The message is only read inside this branch, where state is smart-cast to State.ErrorPopup.
        if (state is State.ErrorPopup) {
            // Dismissing the dialog does not hide it here. Visibility follows State, so the view
            // model has to leave ErrorPopup after it receives OnErrorDialogClosed.
            ErrorDialog(
                dialogState = errorDialogState,
                message = state.message.resolveComposable(),
                onDismiss = { onAction(Action.OnErrorDialogClosed) }
            )
        }
    }
}

@Composable
private fun SignUpContent(
    state: State,
    onBack: () -> Unit,
    onAction: (Action) -> Unit
) {
    // isCompact is derived from the current window size and decides whether the illustration is
    // composed.
    val isCompact = isCompact(currentWindowSize())
    // locale is read from a string resource and sent with each OnDoneClicked, whether it comes
    // from the keyboard or the button.
    val locale = stringResource(R.string.locale)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .screenInsetsPadding()
    ) {
        // The back button is supplied only while screenMetadata.isReady is true. Otherwise
        // navigationIcon is null.
        Toolbar(
            title = stringResource(R.string.complete_sign_up),
            backgroundColor = headerBackgroundColor,
            navigationIcon = if (state.screenMetadata.isReady) {
                { BackButton(onClick = onBack) }
            } else {
                null
            }
        )
        // The illustration is left out on compact windows
        if (!isCompact) {
            EmailIllustration()
        }
        // weight(1f) gives the body all the height left between the toolbar or illustration and
        // the submit button.
        SignUpBody(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            state = state,
            onEmailChange = { onAction(Action.OnEmailInput(it)) },
            onOptInChange = { onAction(Action.OnMarketingOptInChanged(it)) },
            onTermsClick = { onAction(Action.OnTermsAndConditionsClicked) },
            onKeyboardDone = { onAction(Action.OnDoneClicked(locale)) }
        )
        SubmitButton(state) {
            onAction(Action.OnDoneClicked(locale))
        }
    }
}

@Composable
private fun EmailIllustration() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(248.dp)
            .background(headerBackgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // The composition loads from the raw resource and may be null until it is ready.
        // LottieAnimation receives it as it is, together with the animated progress.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.email))
        val progress by animateLottieCompositionAsState(composition)
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.size(136.dp)
        )
    }
}

/**
 * Shows a single-line email field with a trailing slot. That slot shows a spinner during a slow
 * validation, or else a clear icon while the field has text.
 */
@Composable
private fun EmailInput(
    modifier: Modifier,
    email: String,
    validation: EmailValidationState,
    labelRes: Int,
    onValueChange: (String) -> Unit,
    onDone: () -> Unit
) {
    // This flag is local UI state and is not part of State, so the spinner delay lives entirely in
    // this composable.
    var showProgress by remember { mutableStateOf(false) }
    // The progress indicator only shows when a check takes longer than 300 ms
    LaunchedEffect(validation) {
        // Resetting first hides a spinner left over from a previous Validating value as soon as
        // validation changes.
        showProgress = false
        if (validation is EmailValidationState.Validating) {
            delay(300L)
            showProgress = true
        }
    }
    ChessTextField(
        value = email,
        onValueChange = onValueChange,
        modifier = modifier,
        label = stringResource(labelRes),
        leadingIcon = {
            Icon(
                painter = painterResource(R.drawable.ic_email),
                contentDescription = null
            )
        },
        trailingIcon = {
            when {
                // The spinner takes precedence over the clear icon, so the field cannot be cleared
                // from this icon while the spinner is visible.
                showProgress -> CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    strokeWidth = 2.dp
                )
                email.isNotEmpty() -> Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.clickable { onValueChange("") }
                )
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        singleLine = true
    )
}

/**
 * Contains the email field, its validation message, the opt-in checkbox and the terms and conditions.
 */
@Composable
private fun SignUpBody(
    modifier: Modifier,
    state: State,
    onEmailChange: (String) -> Unit,
    onOptInChange: (Boolean) -> Unit,
    onTermsClick: () -> Unit,
    onKeyboardDone: () -> Unit
) {
    // The top edge gets contentPadding twice, once from the first padding call and once from the
    // all-sides padding call.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(top = contentPadding)
            .padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(sectionSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        EmailInput(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            email = state.screenMetadata.email,
            validation = state.screenMetadata.emailValidation,
            labelRes = state.screenMetadata.emailLabel,
            onValueChange = onEmailChange,
            onDone = onKeyboardDone
        )
        // The validation message row is composed only for Invalid. Other states leave no row and
        // no reserved space.
        val validation = state.screenMetadata.emailValidation
        if (validation is EmailValidationState.Invalid) {
            // The message is resolved inside composition, and its emptiness sets the icon tint
            // below.
            val message = validation.message.resolveComposable()
            Row(
                modifier = Modifier
                    .heightIn(min = 24.dp)
                    .widthIn(max = maxContentWidth)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = contentPadding),
                horizontalArrangement = Arrangement.spacedBy(contentPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_circle_hollow_info),
                    contentDescription = null,
                    tint = if (message.isEmpty()) inactiveIconColor else errorColor
                )
                Text(
                    text = message,
                    color = errorColor,
                    style = bodyTextStyle,
                )
            }
        }
        // opt in/out checkbox + text
        val optInCheckbox = state.screenMetadata.optInCheckbox
        // The checkbox appears only for the OptIn variant. Its checked state comes from State, and
        // toggling sends OnMarketingOptInChanged so the view model can return the new value.
        if (optInCheckbox is OptInCheckbox.OptIn) {
            CheckboxWithText(
                text = stringResource(R.string.marketing_opt_in_disclaimer),
                checked = optInCheckbox.isOptedIn,
                onCheckedChange = onOptInChange,
                modifier = Modifier
                    .widthIn(max = maxContentWidth)
                    .fillMaxWidth()
                    .padding(horizontal = checkboxHorizontalPadding)
                    .padding(top = sectionSpacing)
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        TermsAndConditionsText(state.screenMetadata.disclaimer, onTermsClick)
    }
}

/**
 * textRes is a format resource whose argument is the terms-and-conditions string. The result is
 * centred body text with only that phrase clickable.
 */
@Composable
private fun ColumnScope.TermsAndConditionsText(textRes: Int, onClick: () -> Unit) {
    val terms = stringResource(R.string.terms_and_conditions)
    // The terms string is passed as the format argument so the link text found below matches what
    // the disclaimer shows.
    val fullText = stringResource(textRes, terms)
    // Only the terms and conditions part of the text is clickable
    val text = buildAnnotatedString {
        val start = fullText.indexOf(terms)
        val end = terms.length + start
        append(fullText.substring(0, start))
        // The clickable link is bold and underlined and calls onClick. Through SignUpContent that
        // sends OnTermsAndConditionsClicked.
        pushLink(
            LinkAnnotation.Clickable(
                tag = "click",
                styles = TextLinkStyles(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold,
                        textDecoration = TextDecoration.Underline
                    )
                ),
                linkInteractionListener = { onClick() }
            )
        )
        append(terms)
        // pop closes the link, so the suffix that follows is plain text.
        pop()
        append(fullText.substring(end, fullText.length))
    }
    BasicText(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.CenterHorizontally),
        style = bodyTextStyle.copy(textAlign = TextAlign.Center),
        color = { textColor }
    )
}

@Composable
private fun SubmitButton(state: State, onClick: () -> Unit) {
    ContinueButton(
        text = stringResource(id = R.string.done),
        enabled = state.screenMetadata.emailValidation == EmailValidationState.Valid,
        onClick = onClick,
    )
}
