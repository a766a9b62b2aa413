/*
 * Draws the settings screen as a toolbar with a back button above a scrolling column of settings
 * rows, with an arc header drawn over the top of the list. The rows and the back button only
 * report a SettingsEvent through onEvent. The only state the screen keeps is the header's measured
 * height, which the list uses to push its first row below the header.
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
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.cydario.R
import com.cydario.bots.presentation.BotsPaddingModifiers
import com.cydario.settings.SettingsViewModel.SettingsEvent
import com.cydario.settings.SettingsViewModel.SettingsState
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.component.TitledToolbar
import com.cydario.utils_ui.compose.contentPadding as screenBounds
import com.cydario.utils_ui.compose.cardPadding as screenInsets
import com.cydario.utils_ui.compose.theme.bodyDefault
import com.cydario.utils_ui.compose.theme.bottomPadding
import com.cydario.utils_ui.compose.theme.horizontalPadding
import com.cydario.utils_ui.compose.theme.itemSpacing
import com.cydario.utils_ui.compose.theme.screenBackgroundColor

/**
 * Lays out the rows in a fixed order, and only the language row depends on state. Padding comes
 * before verticalScroll, so it stays fixed, while the inset and bounds modifiers after it scroll
 * with the content.
 */
@Composable
private fun SettingsList(state: SettingsState, spacerHeight: Dp, onEvent: (SettingsEvent) -> Unit, modifier: Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding)
            .verticalScroll(rememberScrollState())
            .screenInsets()
            .screenBounds(),
        verticalArrangement = Arrangement.spacedBy(itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Leaves room for the header drawn on top of the list
        Spacer(Modifier.height(spacerHeight))
        SettingsResourceRow(R.string.membership, R.drawable.ic_settings_membership, ButtonStyle.SECONDARY) { onEvent(SettingsEvent.OnMembership) }
        SettingsResourceRow(R.string.games_and_puzzles, R.drawable.ic_settings_board, ButtonStyle.SECONDARY) { onEvent(SettingsEvent.OnGamesAndPuzzles) }
        SettingsResourceRow(R.string.sounds, R.drawable.ic_sounds, ButtonStyle.SECONDARY) { onEvent(SettingsEvent.OnSounds) }

        // When isLanguageVisible is false no slot is emitted, so spacedBy leaves no extra gap.
        if (state.isLanguageVisible) SettingsResourceRow(R.string.language, R.drawable.ic_globe, ButtonStyle.SECONDARY) { onEvent(SettingsEvent.OnLanguage) }

        SettingsResourceRow(R.string.terms_and_privacy, R.drawable.ic_help, ButtonStyle.SECONDARY) { onEvent(SettingsEvent.OnPrivacy) }
        SettingsResourceRow(R.string.log_out, R.drawable.ic_settings_exit, ButtonStyle.PRIMARY) { onEvent(SettingsEvent.OnLogout) }

        // Last item in the column; its bottom padding adds space after the logout row.
        ThemedText(
            text = "3.4.3-138",
            modifier = Modifier.padding(bottom = bottomPadding),
            style = bodyDefault,
        )
    }
}

/**
 * The caller supplies state and the event callback; the modifier only applies to the outer column.
 */
@Composable
fun SettingsScreen(
    state: SettingsState,
    onEvent: (SettingsEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Header height in pixels, zero until the header is first laid out. Writing it recomposes
    // SettingsList, so the spacer starts at zero and then grows to match: a 240 px header at
    // density 3 gives an 80 dp spacer.
    var headerHeight by remember { mutableIntStateOf(0) }
    val density = LocalDensity.current
    Column(modifier = modifier.fillMaxSize().background(screenBackgroundColor)) {
        TitledToolbar(
            title = stringResource(R.string.settings),
            navigationIcon = {
                SettingsToolbarBackButton {
                    onEvent(SettingsEvent.OnBack)
                }
            },
        )
        // weight(1f) gives the box whatever height the toolbar leaves. Box stacks its children in
        // order, so ArcHeader, drawn second, sits over the top of the list.
        Box(modifier = Modifier.weight(1f)) {
            SettingsList(
                state = state,
                spacerHeight = with(density) { headerHeight.toDp() },
                onEvent = onEvent,
                modifier = Modifier.fillMaxSize(),
            )
            // Stores its measured height in headerHeight on each layout pass; an unchanged value
            // triggers no recomposition.
            ArcHeader(
                iconRes = R.drawable.ic_gear,
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    headerHeight = coordinates.size.height
                },
            )
        }
    }
}

/**
 * Resolves the string resource, then delegates to SettingsRow.
 */
@Composable
private fun SettingsResourceRow(textRes: Int, icon: Int, style: ButtonStyle, onClick: () -> Unit) {
    SettingsRow(stringResource(textRes), icon, style, onClick)
}

/**
 * Wraps TextButton with wrapping labels and the shared padding from BotsPaddingModifiers.
 */
@Composable
fun SettingsRow(text: String, icon: Int, style: ButtonStyle, onClick: () -> Unit) {
    // Rows never show a selected or loading state. Labels may wrap.
    TextButton(
        label = text, iconRes = icon, buttonStyle = style, onClick = onClick, singleLine = false,
        modifier = BotsPaddingModifiers.withPadding(Modifier, 0f, 1, 1f),
    )
}
