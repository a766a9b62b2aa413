/*
 * Renders the bot selection header from the view model's state. BotsSelectionScreen collects the
 * state and hands it to a content composable, which picks the title and subtitle, both empty while
 * loading, and chooses a layout. If guest games are not used up, it shows a rewards balance bar
 * with a sound toggle, plus the title block in portrait. Otherwise it shows the title block alone,
 * and only in portrait. Both branches read window orientation through rememberWindowConfiguration.
 */
package com.cydario.bots.presentation.selection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.R
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.cydario.bots.presentation.selection.BotsSelectionViewModel.BotsSelectionState as State
import com.cydario.rewards.presentation.RewardsBalanceScreen
import com.cydario.utils_ui.compose.cardPadding
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.Pill
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.ColorScheme
import com.cydario.utils_ui.compose.theme.Dimens
import com.cydario.utils_ui.compose.theme.Palette
import com.cydario.utils_ui.compose.theme.Spacing
import com.cydario.utils_ui.compose.util.WindowOrientation
import com.cydario.utils_ui.compose.theme.title1
import com.cydario.utils_ui.compose.theme.title3
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration

/**
 * Trailing slot of the rewards bar: it draws the title block only when the orientation passed in
 * is portrait, so landscape shows the bar without a title.
 */
@Composable
private fun BoxScope.PortraitHeader(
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

/**
 * Entry point: lifecycle-aware collection stops state updates while the lifecycle is below
 * STARTED, and each new state recomposes the content.
 */
@Composable
fun BotsSelectionScreen(
    viewModel: BotsSelectionViewModel,
    isSoundOn: Boolean,
    onAudioClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    BotsSelectionScreenContent(
        state = state,
        modifier = modifier,
        isSoundOn = isSoundOn,
        onSoundClick = onAudioClick,
    )
}

/**
 * Takes plain state and callbacks, with no view model dependency; the sound flag and callback pass
 * straight through to the menu bar.
 */
@Composable
private fun BotsSelectionScreenContent(
    state: State,
    modifier: Modifier = Modifier,
    isSoundOn: Boolean,
    onSoundClick: () -> Unit,
) {
    // While loading, both strings are empty, so the header still composes, with blank text.
    val title = when (state) {
        is State.Loading -> ""
        is State.Loaded -> state.title
    }
    val subtitle = when (state) {
        is State.Loading -> ""
        is State.Loaded -> state.subtitle.resolveComposable()
    }

    val windowConfiguration = rememberWindowConfiguration()
    // guestGamesLimitReached is read before the state is narrowed, so it applies to Loading too;
    // when true, the balance bar and sound toggle are hidden.
    val showRewardsBar = !state.guestGamesLimitReached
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
    // Orientation is read again here rather than passed in; it sets the bar colour and is handed
    // to PortraitHeader to decide whether the title shows.
    val orientation = rememberWindowConfiguration().orientation
    // Portrait draws the bar on a transparent background, and landscape uses ColorScheme.background.
    RewardsBalanceScreen(
        modifier = modifier,
        color = if (orientation == WindowOrientation.PORTRAIT) Color.Transparent else ColorScheme.background,
        leadingContent = { SoundToggleContent(isSoundOn, onSoundClick) },
        trailingContent = {
            PortraitHeader(
                windowConfiguration = orientation,
                title = title,
                subtitle = subtitle,
            )
        },
    )
}

/**
 * Stacks the title over the subtitle, centred on both axes, in title1 and title3 styles; callers
 * add padding through the modifier.
 */
@Composable
private fun TitleAndSubtitle(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ThemedText(
            text = title,
            style = TextStyle.title1,
        )
        ThemedText(
            text = subtitle,
            style = TextStyle.title3,
        )
    }
}

/**
 * Pill button whose icon follows isSoundOn, while its content description stays the same string in
 * both states.
 */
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
        Icon(
            painter = if (isSoundOn) painterResource(R.drawable.ic_sound) else painterResource(R.drawable.ic_sound_off),
            contentDescription = stringResource(R.string.sounds),
            size = Spacing.large,
            tint = Palette.colorCapF,
        )
    }
}
