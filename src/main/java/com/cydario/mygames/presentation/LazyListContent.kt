/*
 * The three Any fields and the scope argument are cast to the types the selected branch needs, so
 * a caller must pass matching objects or the casts throw. The list branch emits items in a fixed
 * order: challenges, current games, the completed-games header, keyed completed rows, and then at
 * most one footer.
 */
package com.cydario.mygames.presentation

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.cydario.chessboard.theme.ChessboardThemeSource
import com.cydario.gamereview.review.presentation.composables.GameReviewSlotLambda
import com.cydario.gamereview.review.presentation.composables.OnGameReviewClickActionComposable
import com.cydario.mygames.model.GameHistoryItem
import com.cydario.mygames.presentation.MyGamesViewModel.MyGamesState
import com.cydario.utils_ui.compose.component.BorderColors

// Kind 0 builds the games list of a LazyColumn, any other kind draws two paths behind a component.
class LazyListContent(
    val primary: Any,
    val secondary: Any,
    val tertiary: Any,
    val kind: Int,
) : (Any) -> Unit {
    override fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                val state = primary as MyGamesState
                @Suppress("UNCHECKED_CAST")
                val onGameClicked = secondary as (GameHistoryItem) -> Unit
                val chessboardThemeSource = tertiary as ChessboardThemeSource
                // This bare cast smart-casts scope to LazyListScope for the rest of the branch;
                // any other scope type throws ClassCastException.
                scope as LazyListScope

                if (state.challenges.isNotEmpty()) {
                    scope.item {
                        GameListItems(
                            state,
                            onGameClicked,
                        )
                    }
                }
                if (state.currentGames.isNotEmpty()) {
                    // A divider between challenges and current games appears only when both
                    // sections are present.
                    if (state.challenges.isNotEmpty()) {
                        scope.item {
                            Divider()
                        }
                    }
                    scope.item {
                        GameReviewSlotLambda(
                            state,
                            chessboardThemeSource,
                            onGameClicked,
                            1,
                        )
                    }
                }
                // For example, with no challenges but some current games, the divider above is
                // skipped and only this one appears, just before the completed-games header.
                if (state.challenges.isNotEmpty() || state.currentGames.isNotEmpty()) {
                    scope.item {
                        Divider()
                    }
                }
                // The header is always emitted, even when completedGames is empty.
                scope.item {
                    CompletedGamesText()
                }
                // Keying rows by item.id keeps each row's state tied to its game when the list
                // changes, and ids must be unique within completedGames because the lazy list
                // rejects duplicate keys.
                scope.items(
                    items = state.completedGames,
                    key = { item -> item.id },
                ) { item ->
                    ListItemComposable(
                        item,
                        onGameClicked,
                    )
                }
                when {
                    // The first true branch wins: if hasMoreCompletedGames and loadMoreError are
                    // both true, only the load-more button shows, and if neither is true, no
                    // footer is added.
                    state.hasMoreCompletedGames -> {
                        scope.item {
                            LoadMoreButton()
                        }
                    }
                    state.loadMoreError -> {
                        scope.item {
                            OnGameReviewClickActionComposable(
                                1,
                                onGameClicked,
                            )
                        }
                    }
                }
            }
            else -> {
                val firstPath = primary as Path
                val borderColors = secondary as BorderColors
                val secondPath = tertiary as Path
                scope as DrawScope

                // The first path is drawn before the second, so the second path's colour covers
                // the first wherever the two overlap.
                scope.drawPath(
                    firstPath,
                    borderColors.primary,
                )
                scope.drawPath(
                    secondPath,
                    borderColors.secondary,
                )
            }
        }
    }
}
