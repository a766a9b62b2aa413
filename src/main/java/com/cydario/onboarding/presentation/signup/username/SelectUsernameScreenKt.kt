/*
 * Draws the signup step where the user picks a username, entirely from one state value, and passes
 * every user action out through a callback without keeping any state of its own.
 * SelectUsernameScreen hands everything to SelectUsernameContent, which chooses a column layout or
 * a row layout. Both layouts are built from the same three pieces: a header with the toolbar and
 * animated avatar, a body with either the username list or a network error, and the continue
 * button. They differ only in how the header is sized and how much top padding the body gets.
 */
package com.cydario.onboarding.presentation.signup.username

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.avatar.model.Avatar
import com.cydario.avatar.presentation.AvatarViewModel
import com.cydario.onboarding.presentation.ContinueButton
import com.cydario.onboarding.presentation.signup.AnimatedAvatar
import com.cydario.utils_ui.compose.NetworkError
import com.cydario.utils_ui.compose.component.BackButton
import com.cydario.utils_ui.compose.component.TitledToolbar
import com.cydario.utils_ui.compose.theme.defaultSpacing
import com.cydario.utils_ui.compose.theme.screenBackground
import com.cydario.utils_ui.compose.theme.toolbarColor
import com.cydario.utils_ui.compose.util.isPhoneLandscape
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration

@Composable
private fun SelectUsernameContent(
    state: SelectUsernameViewModel.State,
    avatarViewModel: AvatarViewModel,
    onBackClick: () -> Unit,
    onTextChange: (String) -> Unit,
    onUsernameClick: () -> Unit,
    onRetryClick: () -> Unit,
    onContinueClick: () -> Unit,
) {
    // Phones in landscape get the side-by-side layout
    val windowConfig = rememberWindowConfiguration()
    // Both branches get identical arguments, so rotating the device changes only the arrangement
    // and never the state or the callbacks.
    if (!windowConfig.isPhoneLandscape()) {
        SelectUsernameColumnLayout(
            state = state,
            avatarViewModel = avatarViewModel,
            onBackClick = onBackClick,
            onTextChange = onTextChange,
            onUsernameClick = onUsernameClick,
            onRetryClick = onRetryClick,
            onContinueClick = onContinueClick,
        )
    } else {
        SelectUsernameRowLayout(
            state = state,
            avatarViewModel = avatarViewModel,
            onBackClick = onBackClick,
            onTextChange = onTextChange,
            onUsernameClick = onUsernameClick,
            onRetryClick = onRetryClick,
            onContinueClick = onContinueClick,
        )
    }
}

@Composable
private fun SelectUsernameRowLayout(
    state: SelectUsernameViewModel.State,
    avatarViewModel: AvatarViewModel,
    onBackClick: () -> Unit,
    onTextChange: (String) -> Unit,
    onUsernameClick: () -> Unit,
    onRetryClick: () -> Unit,
    onContinueClick: () -> Unit,
) {
    // The header sits in a fixed 320dp pane on the left at full height. The other column takes all
    // the remaining width through weight(1f).
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(screenBackground),
    ) {
        SelectUsernameFields(
            modifier = Modifier
                .width(320.dp)
                .fillMaxHeight(),
            avatar = state.selectedAvatar,
            username = state.selectedUsername,
            avatarViewModel = avatarViewModel,
            onBackClick = onBackClick,
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
        ) {
            // Nothing sits above this column, so its top edge is the screen's top edge. Using the
            // status bar inset as top padding keeps the field below the status bar, where the
            // column layout uses only defaultSpacing.
            SelectUsernameBody(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                state = state,
                topPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
                onTextChange = onTextChange,
                onUsernameClick = onUsernameClick,
                onRetryClick = onRetryClick,
            )

            // Continue is enabled only for LoadedState with a non-empty username. For example,
            // LoadingState with "abc" stays disabled, and LoadedState with "" stays disabled too.
            ContinueButton(
                enabled = state is SelectUsernameViewModel.State.LoadedState && state.selectedUsername.isNotEmpty(),
                onClick = onContinueClick,
            )
        }
    }
}

@Composable
private fun SelectUsernameColumnLayout(
    state: SelectUsernameViewModel.State,
    avatarViewModel: AvatarViewModel,
    onBackClick: () -> Unit,
    onTextChange: (String) -> Unit,
    onUsernameClick: () -> Unit,
    onRetryClick: () -> Unit,
    onContinueClick: () -> Unit,
) {
    // The header, body and button stack top to bottom. The body's weight(1f) gives it all the
    // height left between the header and the button, so the button stays pinned at the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(screenBackground),
    ) {
        // IntrinsicSize.Min sets the header's height from its content's minimum intrinsic height.
        // The avatar's weight(1f) inside the header then fills whatever part of that height the
        // toolbar leaves.
        SelectUsernameFields(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            avatar = state.selectedAvatar,
            username = state.selectedUsername,
            avatarViewModel = avatarViewModel,
            onBackClick = onBackClick,
        )

        SelectUsernameBody(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            state = state,
            topPadding = defaultSpacing,
            onTextChange = onTextChange,
            onUsernameClick = onUsernameClick,
            onRetryClick = onRetryClick,
        )

        // Uses the same enable rule as the row layout. The two must be changed together, or the
        // button will behave differently after rotation.
        ContinueButton(
            enabled = state is SelectUsernameViewModel.State.LoadedState && state.selectedUsername.isNotEmpty(),
            onClick = onContinueClick,
        )
    }
}

@Composable
private fun SelectUsernameBody(
    modifier: Modifier,
    state: SelectUsernameViewModel.State,
    topPadding: Dp,
    onTextChange: (String) -> Unit,
    onUsernameClick: () -> Unit,
    onRetryClick: () -> Unit,
) {
    Box(
        modifier = modifier,
    ) {
        // LoadingState and InitialState show the same field as LoadedState, so the user can keep
        // typing while a request is in flight. Only ErrorState replaces the field with
        // NetworkError, and its retry goes to onRetryClick.
        when (state) {
            is SelectUsernameViewModel.State.LoadingState,
            is SelectUsernameViewModel.State.InitialState,
            is SelectUsernameViewModel.State.LoadedState,
            -> {
                UsernameTextField(
                    state = state,
                    topPadding = topPadding,
                    onTextChange = onTextChange,
                    onUsernameClick = onUsernameClick,
                )
            }
            is SelectUsernameViewModel.State.ErrorState -> {
                NetworkError(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(defaultSpacing),
                    onClick = onRetryClick,
                )
            }
        }
    }
}

@Composable
private fun UsernameTextField(
    state: SelectUsernameViewModel.State,
    topPadding: Dp,
    onTextChange: (String) -> Unit,
    onUsernameClick: () -> Unit,
) {
    // topPadding is the only padding that changes between layouts. The other three sides always
    // use defaultSpacing, and defaultSpacing is also the gap between items.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = defaultSpacing,
            top = topPadding,
            end = defaultSpacing,
            bottom = defaultSpacing,
        ),
        verticalArrangement = Arrangement.spacedBy(defaultSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        item {
            // The field always shows state.selectedUsername. A keystroke reaches the screen only
            // after onTextChange leads to a new state, so if that callback ignores the input, the
            // text does not change.
            BasicTextField(
                value = state.selectedUsername,
                onValueChange = onTextChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onUsernameClick),
                singleLine = true,
            )
        }
        // The server's suggestions under the field: a tap fills the field, the footer shows them all.
        UsernameListContent(state, onTextChange, onUsernameClick).invoke(this)
    }
}

@Composable
private fun SelectUsernameFields(
    modifier: Modifier,
    username: String,
    avatar: Avatar,
    avatarViewModel: AvatarViewModel,
    onBackClick: () -> Unit,
) {
    // The caller's modifier sets the header's overall size: a fixed width in landscape, full width
    // with intrinsic height otherwise.
    Column(
        modifier = modifier,
    ) {
        TitledToolbar(
            title = stringResource(R.string.choose_a_username),
            backgroundColor = toolbarColor,
            navigationIcon = {
                BackButton(onClick = onBackClick)
            },
        )

        // The avatar takes whatever height the toolbar leaves in this column. It receives the
        // current username along with the avatar, so it is redrawn as the user types.
        AnimatedAvatar(
            animationController = avatarViewModel,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            avatar = avatar,
            username = username,
        )
    }
}

@Composable
internal fun SelectUsernameScreen(
    state: SelectUsernameViewModel.State,
    avatarViewModel: AvatarViewModel,
    onBackClick: () -> Unit,
    onTextChange: (String) -> Unit,
    onUsernameClick: () -> Unit,
    onRetryClick: () -> Unit,
    onContinueClick: () -> Unit,
) {
    // This is the only non-private entry point in the file. It forwards every argument unchanged,
    // so the layout choice and all state handling happen below it.
    SelectUsernameContent(
        state = state,
        avatarViewModel = avatarViewModel,
        onBackClick = onBackClick,
        onTextChange = onTextChange,
        onUsernameClick = onUsernameClick,
        onRetryClick = onRetryClick,
        onContinueClick = onContinueClick,
    )
}
