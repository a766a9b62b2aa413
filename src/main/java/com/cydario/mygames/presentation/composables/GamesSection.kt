/*
 * Lays out the games section: a title row with an optional count badge, then a horizontally
 * scrolling row with one GameItem card per entry in state.games. Safe-drawing insets are resolved
 * once into start and end values for the current layout direction. Both the title and the list use
 * these values, so content stays clear of cutouts and system bars while the section background
 * still spans the full width. A click on a card is reported through onGameClick with that card's
 * game.
 */
package com.cydario.mygames.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.cydario.R
import com.cydario.chessboard.theme.ChessboardThemeSource
import com.cydario.mygames.presentation.MyGamesViewModel
import com.cydario.utils_ui.compose.component.NumberBadge
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.sectionBackground
import com.cydario.utils_ui.compose.theme.sectionTitle
import com.cydario.utils_ui.compose.theme.textPrimary

@Composable
fun GamesSection(
    state: MyGamesViewModel.MyGamesState,
    chessboardThemeLoader: ChessboardThemeSource,
    modifier: Modifier = Modifier,
    onGameClick: (MyGamesViewModel.MyGamesState.GameItem) -> Unit = {},
) {
    // Horizontal insets keep the title and the first/last game inside the safe area
    val insets = WindowInsets.safeDrawing.asPaddingValues()
    // Start and end depend on layout direction, so in right-to-left layouts the start inset comes
    // from the right edge.
    val layoutDirection = LocalLayoutDirection.current
    val startInset = insets.calculateStartPadding(layoutDirection)
    val endInset = insets.calculateEndPadding(layoutDirection)
    Column(
        modifier = modifier
            .background(Color.sectionBackground)
            .padding(vertical = Paddings.spaceExtraLarge)
            .fillMaxWidth(),
    ) {
        // The two padding calls add up: the inset first, then the design spacing. This matches the
        // list's start content padding, so the title lines up with the first card.
        Row(
            modifier = Modifier
                .padding(start = startInset)
                .padding(start = Paddings.spaceLarge),
        ) {
            ThemedText(
                text = stringResource(id = R.string.games),
                style = TextStyle.sectionTitle,
                color = Color.textPrimary,
            )
            // The badge and its spacer appear only for a positive count; a count of zero or less
            // hides both.
            if (state.badgeCount > 0) {
                Spacer(modifier = Modifier.width(Paddings.spaceExtraSmall))
                NumberBadge(count = state.badgeCount)
            }
        }
        Spacer(modifier = Modifier.height(Paddings.spaceDefault))
        // The insets go into contentPadding rather than a padding modifier, so cards can scroll
        // under the screen edges while the first and last cards still rest inside the safe area.
        LazyRow(
            contentPadding = PaddingValues(
                start = Paddings.spaceLarge + startInset,
                end = Paddings.spaceLarge + endInset,
            ),
            horizontalArrangement = Arrangement.spacedBy(Paddings.spaceDefault),
        ) {
            // Each card's click lambda captures its own game, so onGameClick receives the item
            // that was tapped.
            items(state.games) { game ->
                GameItem(
                    gameItem = game,
                    chessboardThemeLoader = chessboardThemeLoader,
                    onClick = { onGameClick(game) },
                )
            }
        }
    }
}
