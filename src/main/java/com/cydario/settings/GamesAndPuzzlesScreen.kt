/*
 * Draws the games-and-puzzles settings page: a toolbar with a back arrow sits above a weighted
 * Box, where a scrolling column of toggle rows lies under an arc header drawn later in the same
 * Box. Each toggle reads one Boolean from SettingsGamesAndPuzzlesState and reports a change only
 * by sending a SettingsEvent through onEvent, so the screen keeps no setting values of its own.
 * The only local state is the header's measured pixel height, which comes back as the column's top
 * spacer so the first row starts below the header.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import com.cydario.settings.GamesAndPuzzlesViewModel.SettingsEvent
import com.cydario.utils_ui.compose.component.TitledToolbar
import com.cydario.utils_ui.compose.contentPadding
import com.cydario.utils_ui.compose.safeAreaPadding
import com.cydario.utils_ui.compose.theme.itemSpacing as ItemSpacing
import com.cydario.utils_ui.compose.theme.ScreenBackground
import com.cydario.utils_ui.compose.theme.ScreenHorizontalPadding
import com.cydario.utils_ui.compose.theme.ScreenTopPadding

/**
 * The caller passes spacerHeight from the header's measured height; its modifier goes first in the
 * chain, so the caller's sizing applies before the paddings, scrolling and insets added here.
 */
@Composable
private fun SettingsScreenContent(
    spacerHeight: Dp,
    modifier: Modifier,
    state: GamesAndPuzzlesViewModel.SettingsGamesAndPuzzlesState,
    onEvent: (SettingsEvent) -> Unit,
) {
    // The paddings placed before verticalScroll stay fixed around the scrolling area, while
    // contentPadding and safeAreaPadding come after the scroll and so pad the scrolled content
    // itself.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = ScreenTopPadding)
            .padding(horizontal = ScreenHorizontalPadding)
            .verticalScroll(rememberScrollState())
            .contentPadding()
            .safeAreaPadding(),
        verticalArrangement = Arrangement.spacedBy(ItemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Leaves room for the header icon drawn on top of this content
        Spacer(Modifier.height(spacerHeight))
        // Each row shows the current state field as checked and wraps the new Boolean in its
        // matching event, e.g. switching this row off sends OnShowLegalMovesToggled(false).
        SettingsToggleItem(
            title = stringResource(id = R.string.board),
            labelRes = R.drawable.board_green,
            checked = state.showLegalMoves,
            onCheckedChange = { onEvent(SettingsEvent.OnShowLegalMovesToggled(it)) },
            subtitle = stringResource(id = R.string.show_legal_moves)
        )
        SettingsToggleItem(
            title = stringResource(id = R.string.fast_chess),
            labelRes = R.drawable.ic_check,
            checked = state.liveConfirmMove,
            onCheckedChange = { onEvent(SettingsEvent.OnLiveConfirmMoveToggled(it)) },
            subtitle = stringResource(id = R.string.confirm_move)
        )
        // This row and the previous one share the fast_chess title and differ by icon, subtitle
        // and the state field they drive.
        SettingsToggleItem(
            title = stringResource(id = R.string.fast_chess),
            labelRes = R.drawable.ic_settings_queen,
            checked = state.liveAutoPromote,
            onCheckedChange = { onEvent(SettingsEvent.OnLiveAutoPromoteToggled(it)) },
            subtitle = stringResource(id = R.string.auto_promote_to_queen)
        )
        // The checked value is isAvailableForSlowChessChallenge, which the view model seeds from
        // the AppData flag of the same name.
        SettingsToggleItem(
            title = stringResource(id = R.string.slow_chess),
            labelRes = R.drawable.ic_settings_slow,
            checked = state.isAvailableForSlowChessChallenge,
            onCheckedChange = { onEvent(SettingsEvent.OnAvailableForChallengeToggled(it)) },
            subtitle = stringResource(id = R.string.available_for_challenge)
        )
        SettingsToggleItem(
            title = stringResource(id = R.string.pass_and_play),
            labelRes = R.drawable.ic_arrow_turn,
            checked = state.flipBoardPassAndPlay,
            onCheckedChange = { onEvent(SettingsEvent.OnFlipBoardToggled(it)) },
            subtitle = stringResource(id = R.string.flip_board)
        )
    }
}

/**
 * The back arrow sends SettingsEvent.OnBack through onEvent rather than navigating directly, so
 * whatever handles events decides what going back does.
 */
@Composable
fun GamesAndPuzzlesSection(
    state: GamesAndPuzzlesViewModel.SettingsGamesAndPuzzlesState,
    onEvent: ((SettingsEvent) -> Unit),
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ScreenBackground)
    ) {
        TitledToolbar(
            title = stringResource(id = R.string.games_and_puzzles),
            navigationIcon = {
                IconButton(onClick = { onEvent(SettingsEvent.OnBack) }) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null
                    )
                }
            }
        )
        // Header height in pixels starts at 0, so the first frame has no spacer; the later write
        // from onGloballyPositioned triggers recomposition with the real height.
        var iconSize by remember {
            mutableIntStateOf(0)
        }
        // Converts pixels to dp with the current density, e.g. a header measured at 300 px on a
        // density of 2.0 gives a 150.dp spacer.
        val iconDpSize = with(LocalDensity.current) { iconSize.toDp() }
        // weight(1f) gives the Box all height left under the toolbar, and Box draws its children
        // in declaration order, so ArcHeader, declared second, is drawn over the content.
        Box(
            modifier = Modifier.weight(1f)
        ) {
            SettingsScreenContent(
                spacerHeight = iconDpSize,
                modifier = Modifier.fillMaxSize(),
                state = state,
                onEvent = onEvent
            )
            ArcHeader(
                iconRes = R.drawable.ic_settings_board,
                modifier = Modifier.onGloballyPositioned {
                    // This runs after every layout pass; writing an unchanged height does not
                    // change the state, so recomposition settles once the height is known.
                    iconSize = it.size.height
                }
            )
        }
    }
}
