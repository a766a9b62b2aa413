/*
 * Draws the password step of signup in Compose: a toolbar with a back button, an animated key on
 * screens that are not large, a password field with a show/hide toggle, a hint row, and a continue
 * button held at the bottom. The password and its validation result are read from the
 * SelectPasswordViewModel.State passed in. Typing, back and next are reported through callbacks,
 * so the view model and its reducer decide what changes. The only local state is whether the
 * password is shown as clear text.
 */
package com.cydario.onboarding.presentation.signup.password

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cydario.R
import com.cydario.onboarding.model.PasswordValidationResult
import com.cydario.onboarding.presentation.ContinueButton
import com.cydario.utils_ui.compose.component.Icon as AppIcon
import com.cydario.utils_ui.compose.component.ThemedText as AppText
import com.cydario.utils_ui.compose.component.ChessTextField as AppTextField
import com.cydario.utils_ui.compose.component.TitledToolbar as AppToolbar
import com.cydario.utils_ui.compose.component.BackButton as ToolbarBackButton
import com.cydario.utils_ui.compose.theme.BackgroundColor
import com.cydario.utils_ui.compose.theme.CaptionTextStyle
import com.cydario.utils_ui.compose.theme.DefaultPadding
import com.cydario.utils_ui.compose.theme.InactiveIconColor
import com.cydario.utils_ui.compose.theme.MaxContentWidth
import com.cydario.utils_ui.compose.theme.SecondaryTextColor
import com.cydario.utils_ui.compose.theme.SurfaceColor
import com.cydario.utils_ui.compose.util.currentWindowSize as currentScreenSize
import com.cydario.utils_ui.compose.util.isLargeScreen
import com.cydario.utils_ui.compose.util.pointerTapModifier as pointerInputModifiers

/**
 * Public entry point; it forwards everything unchanged to PasswordStepBody.
 */
@Composable
fun PasswordScreen(
    state: SelectPasswordViewModel.State,
    onBackClick: () -> Unit,
    onPasswordChange: (String) -> Unit,
    onNextClick: () -> Unit,
) {
    PasswordStepBody(
        state = state,
        onBackClick = onBackClick,
        onNextClick = onNextClick,
        onPasswordChange = onPasswordChange,
    )
}

@Composable
private fun PasswordStepBody(
    state: SelectPasswordViewModel.State,
    onBackClick: () -> Unit,
    onNextClick: () -> Unit,
    onPasswordChange: (String) -> Unit,
) {
    // The screen size is read during composition, so whether the animation shows follows the
    // window size at that moment.
    val isTablet = isLargeScreen(currentScreenSize())

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = BackgroundColor)
            .pointerInputModifiers(),
    ) {
        AppToolbar(
            title = stringResource(id = R.string.choose_a_password),
            backgroundColor = SurfaceColor,
            navigationIcon = {
                ToolbarBackButton(onClick = onBackClick)
            },
        )
        // The key animation is left out on large screens.
        if (!isTablet) {
            KeyAnimation()
        }

        PasswordFieldSection(
            state = state,
            onNextClick = onNextClick,
            onPasswordChange = onPasswordChange,
        )

        // The weighted spacer takes all leftover height in the Column, which pushes ContinueButton
        // to the bottom of the screen.
        Spacer(
            modifier = Modifier.weight(weight = 1f),
        )

        // Only a Valid result enables the button; Empty and Invalid both disable it. The keyboard
        // Next action calls the same onNextClick without this check, which is why the reducer also
        // ignores Next unless the result is Valid.
        ContinueButton(
            enabled = state.metadata.passwordValidation == PasswordValidationResult.Valid,
            onClick = onNextClick,
        )
    }
}

@Composable
private fun KeyAnimation() {
    // A fixed 248 dp band in the surface colour, with the 136 dp animation centred inside it.
    Box(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .height(248.dp)
            .background(color = SurfaceColor),
        contentAlignment = Alignment.Center,
    ) {
        // The composition is loaded from the raw key resource and may not be ready on the first
        // frames; until then nothing is drawn.
        val keyAnim by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(R.raw.key),
        )
        // IterateForever loops the animation for as long as this composable stays on screen.
        val keyProgress by animateLottieCompositionAsState(
            composition = keyAnim,
            iterations = LottieConstants.IterateForever,
        )
        // Passing progress as a lambda leaves the read of keyProgress to LottieAnimation rather
        // than to this composable.
        LottieAnimation(
            composition = keyAnim,
            progress = { keyProgress },
            modifier = Modifier.size(136.dp),
        )
    }
}

@Composable
private fun PasswordFieldSection(
    state: SelectPasswordViewModel.State,
    onNextClick: () -> Unit,
    onPasswordChange: (String) -> Unit,
) {
    // Padding is applied twice at the top. The top gap is therefore 2 × DefaultPadding, while the
    // sides and bottom get one DefaultPadding.
    Column(
        modifier = Modifier
            .padding(top = DefaultPadding)
            .padding(DefaultPadding)
            .fillMaxWidth(fraction = 1f),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The width is capped at MaxContentWidth and centred, so on wide screens the field does
        // not stretch edge to edge.
        PasswordTextField(
            password = state.metadata.password,
            onNextClick = onNextClick,
            onPasswordChange = onPasswordChange,
            modifier = Modifier
                .widthIn(max = MaxContentWidth)
                .fillMaxWidth(fraction = 1f)
                .align(Alignment.CenterHorizontally),
        )

        // Only Invalid produces text, its message resolved in composition. Empty and Valid both
        // give an empty string, which the icon below uses to pick its tint.
        val hint =
            when (val passwordValidation = state.metadata.passwordValidation) {
                PasswordValidationResult.Empty -> ""
                is PasswordValidationResult.Invalid -> passwordValidation.message.resolveComposable()
                PasswordValidationResult.Valid -> ""
            }

        // heightIn(min = 24.dp) keeps the row at least 24 dp tall even with an empty hint, so the
        // layout below does not shift as the hint appears and disappears.
        Row(
            modifier = Modifier
                .padding(top = DefaultPadding)
                .padding(horizontal = DefaultPadding)
                .heightIn(min = 24.dp)
                .widthIn(max = MaxContentWidth)
                .fillMaxWidth(fraction = 1f)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(DefaultPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon uses InactiveIconColor when there is no hint and SecondaryTextColor when a
            // message is shown.
            AppIcon(
                painter = painterResource(id = R.drawable.ic_circle_hollow_info),
                contentDescription = null,
                tint = if (hint.isEmpty()) InactiveIconColor else SecondaryTextColor,
            )
            // Messages longer than two lines are cut off.
            AppText(
                text = hint,
                maxLines = 2,
                color = SecondaryTextColor,
                style = CaptionTextStyle,
            )
        }
    }
}

@Composable
private fun PasswordTextField(
    password: String,
    onNextClick: () -> Unit,
    onPasswordChange: (String) -> Unit,
    modifier: Modifier,
) {
    // The flag starts as false, so the password is hidden at first. remember keeps it across
    // recompositions, but not across a configuration change or a fresh entry to the screen.
    val isPasswordVisible = remember { mutableStateOf(false) }
    // PasswordVisualTransformation masks every character; VisualTransformation.None shows the text
    // as typed.
    val visualTransformation =
        if (isPasswordVisible.value) {
            VisualTransformation.None
        } else {
            PasswordVisualTransformation()
        }

    // The value comes from state, so the field shows the trimmed password the reducer stored,
    // while onValueChange passes the raw text on. ImeAction.Next sends the keyboard action to
    // onNextClick. PasswordVisibilityIcon receives the same mutable flag that selects the
    // transformation above.
    AppTextField(
        value = password,
        label = stringResource(id = R.string.password),
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(
            onNext = { onNextClick() },
        ),
        leadingIcon = {
            AppIcon(
                painter = painterResource(id = R.drawable.ic_lock),
                contentDescription = null,
            )
        },
        trailingIcon = PasswordVisibilityIcon(password, isPasswordVisible),
        visualTransformation = visualTransformation,
        singleLine = true,
        onValueChange = onPasswordChange,
        modifier = modifier,
    )
}
