/*
 * Builds the sounds settings screen in Compose: a toolbar with a back button, then an arc header
 * drawn over a scrolling column of two toggles. The header's measured pixel height is written to
 * local state and converted to dp. The column then starts with a spacer of that height, which
 * keeps the toggles below the image. State comes in only as SettingsSoundsState, and every user
 * action leaves as a SoundsEvent through onEvent.
 */
package com.cydario.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.cydario.R
import com.cydario.utils_ui.compose.cardPadding as applyInsets
import com.cydario.utils_ui.compose.contentPadding as applyScreenPadding
import com.cydario.utils_ui.compose.component.TitledToolbar
import com.cydario.utils_ui.compose.theme.itemSpacing
import com.cydario.utils_ui.compose.theme.screenBackground
import com.cydario.utils_ui.compose.theme.screenHorizontalPadding
import com.cydario.utils_ui.compose.theme.screenTopPadding

@Composable
fun SettingsContent(
    state: SoundsSettingsViewModel.SettingsSoundsState,
    onEvent: (SoundsSettingsViewModel.SoundsEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxSize().background(screenBackground)) {
        TitledToolbar(
            title = stringResource(R.string.sounds),
            navigationIcon = {
                SettingsToolbarContent(onEvent = onEvent)
            },
        )

        // weight(1f) gives the Box all the height left after the toolbar, and TopCenter pins both
        // children to the top so the header overlaps the start of the list.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopCenter) {
            // Height of the header image, used to push the options below it
            var imageHeight by remember { mutableIntStateOf(0) }
            // Density turns pixels into dp; at density 2.0, a 300 px header becomes 150.dp of
            // spacing.
            val density = LocalDensity.current
            val imageHeightDp = with(density) { imageHeight.toDp() }

            // SoundOptions is emitted before ArcHeader, so the header draws on top of it. On the
            // first frame imageHeight is 0 and the spacer is empty. Once onSizeChanged reports the
            // header's height, the Box recomposes with the real spacing.
            SoundOptions(
                state = state,
                topSpacing = imageHeightDp,
                modifier = Modifier.fillMaxSize(),
                onEvent = onEvent,
            )
            ArcHeader(
                iconRes = R.drawable.ic_sounds,
                modifier = Modifier.onSizeChanged { imageHeight = it.height },
            )
        }
    }
}

@Composable
private fun SoundOptions(state: SoundsSettingsViewModel.SettingsSoundsState, topSpacing: Dp, modifier: Modifier, onEvent: (SoundsSettingsViewModel.SoundsEvent) -> Unit) {
    // The two padding calls come before verticalScroll and stay fixed outside the scrolling area,
    // while the two modifiers chained after it apply to the scrolled content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = screenTopPadding)
            .padding(horizontal = screenHorizontalPadding)
            .verticalScroll(rememberScrollState())
            .applyInsets()
            .applyScreenPadding(),
        verticalArrangement = Arrangement.spacedBy(itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The spacer counts as an item, so spacedBy also puts itemSpacing between it and the first
        // toggle.
        Spacer(modifier = Modifier.height(topSpacing))
        SettingsToggleItem(
            title = stringResource(R.string.sound_effects),
            labelRes = R.drawable.ic_pawn,
            checked = state.soundEffectsEnabled,
            onCheckedChange = { enabled: Boolean ->
                onEvent.invoke(SoundsSettingsViewModel.SoundsEvent.OnSoundEffectsToggled(enabled))
            },
        )
        // The bots toggle is disabled while sound effects are off, but its checked value still
        // shows botsEnabled.
        SettingsToggleItem(
            title = stringResource(R.string.bots),
            labelRes = R.drawable.ic_upgrade_bots,
            checked = state.botsEnabled,
            onCheckedChange = { enabled: Boolean ->
                onEvent.invoke(SoundsSettingsViewModel.SoundsEvent.OnBotsToggled(enabled))
            },
            enabled = state.soundEffectsEnabled,
        )
    }
}
