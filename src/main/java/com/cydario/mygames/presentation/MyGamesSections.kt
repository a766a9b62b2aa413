/*
 * Builds the My Games list content. The challenge, current-game and completed-game rows are added
 * as items of a LazyListScope, and each sits under a section title where the section has one.
 * Every tap or button is turned into a MyGamesEvent and handed to onAction, so these functions
 * read MyGamesState but never change it. All three kinds of row share the private ItemRow layout.
 * The footer, the skeleton placeholders and the review-unavailable dialog body are separate
 * composables that the screen places itself.
 */
package com.cydario.mygames.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.chessboard.theme.ChessboardThemeSource
import com.cydario.mygames.model.GameHistoryItem
import com.cydario.mygames.presentation.MyGamesViewModel.MyGamesEvent
import com.cydario.mygames.presentation.MyGamesViewModel.MyGamesState
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.body
import com.cydario.utils_ui.compose.theme.bodyBold
import com.cydario.utils_ui.compose.theme.caption
import com.cydario.utils_ui.compose.theme.screenHorizontalPadding
import com.cydario.utils_ui.compose.theme.sectionSpacing
import com.cydario.utils_ui.compose.theme.surface
import com.cydario.utils_ui.compose.theme.textPrimary
import com.cydario.utils_ui.compose.theme.textSecondary

/**
 * The challenges and the games in progress, each under its title; a section with nothing in it is
 * left out.
 */
internal fun LazyListScope.gameSectionItems(
    state: MyGamesState,
    @Suppress("UNUSED_PARAMETER") chessboardThemeSource: ChessboardThemeSource,
    onAction: (MyGamesEvent) -> Unit,
) {
    // An empty list adds neither its title nor any rows, so a title never stands alone; the games
    // section below follows the same rule.
    if (state.challenges.isNotEmpty()) {
        item { SectionTitle(R.string.challenges) }
        // Keys are prefixed so that a challenge and a game with the same id still get different
        // keys in the same lazy list. Compose rejects duplicate keys within one list.
        items(state.challenges, key = { "challenge-${it.item.id}" }) { challenge ->
            ItemRow(title = challenge.item.challenger.username, subtitle = null) {
                // The buttons wait while the challenge's request runs.
                TextButton(
                    text = stringResource(R.string.accept),
                    enabled = !challenge.isLoading,
                    onClick = { onAction(MyGamesEvent.OnChallengeAcceptClicked(challenge)) },
                )
                // This button is gated on the same isLoading flag as Accept, so both are disabled
                // together until the request finishes.
                TextButton(
                    text = stringResource(R.string.decline),
                    style = ButtonStyle.SECONDARY,
                    enabled = !challenge.isLoading,
                    onClick = { onAction(MyGamesEvent.OnChallengeRejectClicked(challenge)) },
                )
            }
        }
    }
    // The "game-" key prefix keeps these keys apart from the challenge keys above.
    if (state.currentGames.isNotEmpty()) {
        item { SectionTitle(R.string.games) }
        // The "your move" subtitle appears only when dimChessboard is false; a dimmed game shows
        // just the player's name.
        items(state.currentGames, key = { "game-${it.item.id}" }) { game ->
            ItemRow(
                title = game.playerInfo.username,
                subtitle = if (game.dimChessboard) null else stringResource(R.string.your_move),
                modifier = Modifier.clickable { onAction(MyGamesEvent.OnGameClicked(game)) },
            )
        }
    }
}

/** The finished games, newest first as the server sends them; each can be opened or reviewed. */
internal fun LazyListScope.completedGameItems(
    state: MyGamesState,
    onAction: (MyGamesEvent) -> Unit,
) {
    // There is no title and no empty check here, so an empty completedGames adds nothing. Keys
    // come from GameHistoryItem.getKey and must be unique across the whole list.
    items(state.completedGames, key = GameHistoryItem::getKey) { game ->
        ItemRow(
            title = game.opponent.username,
            subtitle = "${game.result.result} · ${game.finishedAgo.resolveComposable()}",
            modifier = Modifier.clickable { onAction(MyGamesEvent.OnCompletedGameClick(game)) },
        ) {
            // The Review button is offered only when the game carries a gameReviewRequest. A tap
            // on the button sends OnGameReviewClick, while a tap elsewhere on the row sends
            // OnCompletedGameClick.
            if (game.gameReviewRequest != null) {
                TextButton(
                    text = stringResource(R.string.review),
                    style = ButtonStyle.SECONDARY,
                    onClick = { onAction(MyGamesEvent.OnGameReviewClick(game)) },
                )
            }
        }
    }
}

/** Below the history: a spinner while the next page loads, or a retry after it failed. */
@Composable
internal fun LoadMoreFooter(state: MyGamesState, onAction: (MyGamesEvent) -> Unit) {
    // The Box is laid out even when neither branch below applies, so the footer keeps its vertical
    // padding while idle.
    Box(Modifier.fillMaxWidth().padding(vertical = sectionSpacing), contentAlignment = Alignment.Center) {
        when {
            // The error is checked first, so if loadMoreError and loadingMoreCompletedGames are
            // both true, Retry is shown instead of the spinner.
            state.loadMoreError -> TextButton(
                text = stringResource(R.string.retry),
                onClick = { onAction(MyGamesEvent.OnRetryLoadMore) },
            )
            state.loadingMoreCompletedGames -> CircularProgressIndicator()
        }
    }
}

/**
 * Draws one placeholder bar. The ColumnScope receiver only limits where this can be called; the
 * caller's Column stacks the bars.
 */
@Composable
internal fun ColumnScope.ChallengesSkeleton() = SkeletonRows(1)

/**
 * Draws two placeholder bars for the games section.
 */
@Composable
internal fun ColumnScope.GamesSkeleton() = SkeletonRows(2)

/**
 * Draws three placeholder bars for the history.
 */
@Composable
internal fun ColumnScope.CompletedGamesSkeleton() = SkeletonRows(3)

/** The text and the button of the dialog that says a game can't be reviewed. */
@Composable
internal fun ConfirmationDialogContent(onConfirm: () -> Unit) {
    // The message and a full-width OK button sit 16dp apart inside 24dp padding. onConfirm is the
    // only action the dialog body offers.
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ThemedText(
            text = stringResource(R.string.game_review_unavailable),
            color = Color.textPrimary,
            style = TextStyle.body,
        )
        TextButton(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.ok), onClick = onConfirm)
    }
}

/**
 * The title is full width on the surface colour, so it reads as a band above its section's rows.
 */
@Composable
private fun SectionTitle(titleRes: Int) {
    ThemedText(
        text = stringResource(titleRes),
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.surface)
            .padding(horizontal = screenHorizontalPadding, vertical = 12.dp),
        color = Color.textPrimary,
        style = TextStyle.bodyBold,
    )
}

/**
 * Shared row layout: a bold title, an optional caption below it, and trailing actions placed 8dp
 * apart.
 */
@Composable
private fun ItemRow(
    title: String,
    subtitle: String?,
    modifier: Modifier = Modifier,
    actions: @Composable () -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.surface)
            .padding(horizontal = screenHorizontalPadding, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Because of the weight, the actions are measured first and the text column takes only the
        // width that remains, so the buttons keep their size beside long names.
        Column(Modifier.weight(1f)) {
            ThemedText(text = title, color = Color.textPrimary, style = TextStyle.bodyBold)
            // A null subtitle leaves out the caption line, which makes the row shorter.
            if (subtitle != null) {
                ThemedText(text = subtitle, color = Color.textSecondary, style = TextStyle.caption)
            }
        }
        // The default empty lambda emits nothing, so rows without buttons have no trailing space.
        actions()
    }
}

/** Grey bars in the place of rows that are still loading. */
@Composable
private fun SkeletonRows(count: Int) {
    // Each bar is 48dp tall with no spacing of its own. A count of zero draws nothing.
    repeat(count) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(Color.LightGray, RoundedCornerShape(8.dp)),
        )
    }
}
