package com.cydario.bots.presentation.selection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.R
import com.cydario.bots.presentation.selection.BotsSelectionViewModel.State
import com.cydario.rewards.presentation.BalanceMenuBar
import com.cydario.utils_ui.compose.cardPadding
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.Pill
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.ColorScheme
import com.cydario.utils_ui.compose.theme.Dimens
import com.cydario.utils_ui.compose.theme.Palette
import com.cydario.utils_ui.compose.theme.Spacing
import com.cydario.utils_ui.compose.theme.Typography
import com.cydario.utils_ui.compose.util.WindowOrientation
import com.cydario.utils_ui.compose.util.WindowSizeClasses
import s1.c1_2

/**
 * Draws the header only in portrait. In landscape the balance bar's content slot renders nothing.
 */
@Composable
private fun ColumnScope.PortraitHeader(
    windowConfiguration: WindowOrientation,
    title: String,
    subtitle: String,
) {
    if (windowConfiguration == WindowOrientation.PORTRAIT) {
        TitleAndSubtitle(
            title = title,
            subtitle = subtitle,
        )
    }
}

@Composable
fun BotsSelectionScreen(
    viewModel: BotsSelectionViewModel,
    isSoundOn: Boolean,
    onAudioClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collection pauses while the lifecycle is below STARTED, so state changes in the background
    // are only picked up on return.
    val state by viewModel.state.collectAsStateWithLifecycle()
    BotsSelectionScreenContent(
        state = state,
        modifier = modifier,
        isSoundOn = isSoundOn,
        onSoundClick = onAudioClick,
    )
}

@Composable
private fun BotsSelectionScreenContent(
    state: State,
    modifier: Modifier = Modifier,
    isSoundOn: Boolean,
    onSoundClick: () -> Unit,
) {
    // While loading, title and subtitle are empty strings, yet the header is still composed.
    val title = when (state) {
        is State.Loading -> ""
        is State.Loaded -> state.title
    }
    val subtitle = when (state) {
        is State.Loading -> ""
        is State.Loaded -> state.subtitle.asString()
    }

    val windowConfiguration = WindowSizeClasses.rememberWindowConfiguration()
    // Once the guest games limit is reached the balance bar, and with it the sound toggle, is
    // dropped. The header then shows only in portrait, so landscape draws nothing here.
    val showRewardsBar = !state.isGuestGamesLimitReached()
    if (showRewardsBar) {
        BotsSelectionMenuBar(
            title = title,
            subtitle = subtitle,
            isSoundOn = isSoundOn,
            onSoundClick = onSoundClick,
            modifier = modifier,
        )
    } else if (windowConfiguration.orientation == WindowOrientation.PORTRAIT) {
        // Without the balance bar the header is only shown in portrait.
        TitleAndSubtitle(
            title = title,
            subtitle = subtitle,
            modifier = modifier
                .padding(top = Dimens.screenTopPadding)
                .cardPadding(),
        )
    }
}

@Composable
private fun BotsSelectionMenuBar(
    title: String,
    subtitle: String,
    isSoundOn: Boolean,
    onSoundClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The window configuration is read again here rather than passed in from the caller.
    val orientation = WindowSizeClasses.rememberWindowConfiguration().orientation
    // Portrait uses c1_2.e() as the bar background, and landscape uses ColorScheme.background.
    BalanceMenuBar(
        modifier = modifier,
        background = if (orientation == WindowOrientation.PORTRAIT) c1_2.e() else ColorScheme.background,
        action = { SoundToggleContent(isSoundOn, onSoundClick) },
        content = {
            PortraitHeader(
                windowConfiguration = orientation,
                title = title,
                subtitle = subtitle,
            )
        },
    )
}

@Composable
private fun TitleAndSubtitle(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
) {
    // Title sits above subtitle, both centred. The column is sized by its modifier, so callers
    // supply padding.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ThemedText(
            text = title,
            style = Typography.title1(),
        )
        ThemedText(
            text = subtitle,
            style = Typography.title3(),
        )
    }
}

@Composable
private fun SoundToggleContent(
    isSoundOn: Boolean,
    onSoundClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Pill(
        modifier = modifier,
        onClick = onSoundClick,
    ) {
        // The drawable follows isSoundOn, but the content description is the same sounds string in
        // both states.
        Icon(
            painter = if (isSoundOn) painterResource(R.drawable.ic_sound) else painterResource(R.drawable.ic_sound_off),
            contentDescription = stringResource(R.string.sounds),
            size = Spacing.large,
            tint = Palette.colorCapF,
        )
    }
}
