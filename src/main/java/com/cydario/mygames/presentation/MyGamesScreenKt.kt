/*
 * Renders the games screen from one MyGamesState snapshot and turns every user action into a
 * MyGamesEvent passed to onAction; it never changes state itself. MyGamesScreen stacks the main
 * content under three overlays: the error dialog, the review-unavailable dialog and the upgrade
 * modal. Each overlay is shown or hidden only by a state flag and sends its matching event when
 * dismissed. GameSectionsContent picks a full-screen network error, a skeleton or the
 * pull-to-refresh list. That list holds the game sections, a completed-games header, the completed
 * games and a load-more footer, and LoadMoreOnBottomReached requests the next page when the end of
 * the list comes into view.
 */
package com.cydario.mygames.presentation

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.cydario.R
import com.cydario.chessboard.theme.ChessboardThemeSource
import com.cydario.upgrademodal.UpgradeModal
import com.cydario.upgrademodal.UpgradeModalContext
import com.cydario.utils_ui.compose.NetworkError
import com.cydario.utils_ui.compose.component.BackButton
import com.cydario.utils_ui.compose.component.PullRefresh
import com.cydario.mygames.presentation.MyGamesViewModel.MyGamesEvent
import com.cydario.mygames.presentation.MyGamesViewModel.MyGamesState
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.component.TitledToolbar
import com.cydario.utils_ui.compose.dialog.BasicDialog
import com.cydario.utils_ui.compose.dialog.ErrorDialog
import com.cydario.utils_ui.compose.safeAreaPadding
import com.cydario.utils_ui.compose.theme.heading5
import com.cydario.utils_ui.compose.theme.listVerticalPadding
import com.cydario.utils_ui.compose.theme.primaryText
import com.cydario.utils_ui.compose.theme.screenBackground
import com.cydario.utils_ui.compose.theme.screenHorizontalPadding
import com.cydario.utils_ui.compose.theme.sectionSpacing
import com.cydario.utils_ui.compose.theme.sectionVerticalPadding
import com.cydario.utils_ui.compose.theme.surface
import com.cydario.utils_ui.compose.theme.toolbar
import com.cydario.utils_ui.compose.util.screenPadding
import com.composables.core.rememberDialogState

/**
 * onBack stays apart from onAction and reaches only the toolbar back button; every other
 * interaction leaves as a MyGamesEvent.
 */
@Composable
fun MyGamesScreen(
    state: MyGamesState,
    chessboardThemeLoader: ChessboardThemeSource,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onAction: (MyGamesEvent) -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.screenBackground),
    ) {
        val errorDialogState = rememberDialogState(false)
        // Visibility is reassigned from state on every recomposition, so the screen state is the
        // source of truth. Closing the dialog only sticks once OnErrorDismissed clears
        // errorPopup.
        errorDialogState.visible = state.errorPopup

        // A Box draws its children in order, so the content comes first and the overlays after it.
        GameSectionsContent(state, chessboardThemeLoader, onBack, onAction)

        ErrorDialog(
            dialogState = errorDialogState,
            onDismiss = { onAction(MyGamesEvent.OnErrorDismissed) },
        )

        // Shown while reviewUnavailablePopup is true; it stays open until the dismiss event clears
        // that flag.
        ConfirmationDialog(
            visible = state.reviewUnavailablePopup,
            onDismiss = { onAction(MyGamesEvent.OnReviewUnavailableDismissed) },
        )

        // The modal gets a context only while gameReviewGate is true and null otherwise, so the
        // single flag decides whether the gate is offered.
        UpgradeModal(
            context = if (state.gameReviewGate) UpgradeModalContext.GAME_REVIEW_LOGGED_IN else null,
            onDismissed = { onAction(MyGamesEvent.OnGameReviewGateDismissed) },
            onCtaClick = {
                onAction(MyGamesEvent.OnUpgradeModalCtaClicked)
            },
        )
    }
}

@Composable
private fun GameSectionsContent(
    state: MyGamesState,
    chessboardThemeLoader: ChessboardThemeSource,
    onBack: () -> Unit,
    onAction: (MyGamesEvent) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        TitledToolbar(
            title = stringResource(R.string.my_games),
            backgroundColor = Color.toolbar,
            navigationIcon = { BackButton(onClick = onBack) },
        )

        // Branch order matters. The full-screen error appears only before any load has finished,
        // so with error = true and initialLoadDone = true the code falls through and keeps the
        // list. With error = true, initialLoadDone = false and isInitialLoading = true, the error
        // still wins over the skeleton.
        when {
            state.error && !state.initialLoadDone -> {
                NetworkError(
                    modifier = Modifier
                        .fillMaxSize()
                        .screenPadding()
                        .safeAreaPadding(),
                    onClick = { onAction(MyGamesEvent.OnRetry) },
                )
            }

            state.isInitialLoading -> {
                GameSectionsSkeleton()
            }

            else -> {
                PullToRefreshContent(state, chessboardThemeLoader, onAction)
            }
        }
    }
}

@Composable
private fun PullToRefreshContent(
    state: MyGamesState,
    chessboardThemeSource: ChessboardThemeSource,
    onAction: (MyGamesEvent) -> Unit,
) {
    PullRefresh(
        refreshing = state.isRefreshing,
        onRefresh = { onAction(MyGamesEvent.OnRefreshPulled) },
        modifier = Modifier.fillMaxSize(),
    ) {
        // The list state is remembered inside this branch. Scroll position survives recompositions
        // here, but switching to the skeleton or error branch discards it.
        val listState = rememberLazyListState()
        LoadMoreOnBottomReached(listState, state, onAction)

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(
                top = listVerticalPadding,
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() +
                    listVerticalPadding,
            ),
        ) {
            // Item order is game sections, spacer, completed header, completed games, then the
            // footer. Because the footer is always last, reaching the bottom means the footer is
            // visible.
            gameSectionItems(state, chessboardThemeSource, onAction)
            item {
                SectionSpacer()
            }
            item {
                SurfaceBox {
                    StringText(R.string.completed_games)
                }
            }
            completedGameItems(state, onAction)
            item {
                SurfaceBox {
                    LoadMoreFooter(state = state, onAction = onAction)
                }
            }
        }
    }
}

// Requests the next page once the last list item is visible and nothing blocks loading.
@Composable
private fun LoadMoreOnBottomReached(
    listState: LazyListState,
    state: MyGamesState,
    onAction: (MyGamesEvent) -> Unit,
) {
    // derivedStateOf only reports a change when the boolean flips, not on every scroll frame, so
    // the effect below restarts only on transitions. Example: with 20 items, a last visible index
    // of 19 gives true and 18 gives false. With nothing laid out, lastOrNull() is null and the
    // result is false.
    val isBottomReached = remember {
        derivedStateOf {
            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            lastVisibleItem != null && lastVisibleItem.index == listState.layoutInfo.totalItemsCount - 1
        }
    }

    // Re-runs whenever the bottom flag or any loading flag changes, so once a page finishes
    // loading while the footer is still on screen, the next page is requested without further
    // scrolling. A failed load blocks automatic retries until loadMoreError is cleared, which
    // prevents a request loop.
    LaunchedEffect(isBottomReached.value, state.hasMoreCompletedGames, state.loadingMoreCompletedGames, state.loadMoreError) {
        // All four flags are checked together, so a page is never requested while one is in
        // flight, after the last page, or after a failed load.
        if (isBottomReached.value && state.hasMoreCompletedGames && !state.loadingMoreCompletedGames && !state.loadMoreError) {
            onAction(MyGamesEvent.OnLoadMoreCompleteGames)
        }
    }
}

/**
 * Shown only during the initial load, outside PullRefresh, so pull-to-refresh is unavailable until
 * the first data arrives. It mirrors the three section titles of the real list.
 */
@Composable
private fun GameSectionsSkeleton() {
    Column(
        modifier = Modifier.padding(vertical = sectionVerticalPadding),
        verticalArrangement = Arrangement.spacedBy(sectionSpacing),
    ) {
        TitledSection(R.string.challenges) { ChallengesSkeleton() }
        TitledSection(R.string.games) { GamesSkeleton() }
        TitledSection(R.string.completed_games) { CompletedGamesSkeleton() }
    }
}

@Composable
private fun ConfirmationDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
) {
    // As with the error dialog, visibility is overwritten from the parameter on every
    // recomposition, so the caller's flag decides whether it shows.
    val dialogState = rememberDialogState()
    dialogState.visible = visible

    BasicDialog(
        state = dialogState,
        onDismiss = onDismiss,
    ) {
        // Confirm and dismiss share one callback, so either path sends
        // OnReviewUnavailableDismissed.
        ConfirmationDialogContent(onConfirm = onDismiss)
    }
}

@Composable
private fun TitledSection(
    @StringRes titleRes: Int,
    modifier: Modifier = Modifier,
    content: @Composable (ColumnScope.() -> Unit),
) {
    // Vertical padding is switched on here, unlike the list header and footer boxes, which use the
    // default of false.
    SurfaceBox(
        modifier = modifier,
        addVerticalPadding = true,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(sectionSpacing),
        ) {
            StringText(resourceId = titleRes)
            content()
        }
    }
}

/**
 * Resolves the resource at composition time and applies the shared heading style and primary
 * colour used for every section title.
 */
@Composable
private fun StringText(
    @StringRes resourceId: Int,
    modifier: Modifier = Modifier,
) {
    ThemedText(
        text = stringResource(resourceId),
        modifier = modifier,
        color = Color.primaryText,
        style = TextStyle.heading5,
    )
}

@Composable
private fun SurfaceBox(
    modifier: Modifier = Modifier,
    addVerticalPadding: Boolean = false,
    content: @Composable (BoxScope.() -> Unit),
) {
    // The background comes before the paddings, so the surface colour fills the padded area.
    // Horizontal and safe-area padding stack, and the optional vertical padding is added last;
    // when the flag is false, then(Modifier) leaves the chain unchanged.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.surface)
            .padding(horizontal = screenHorizontalPadding)
            .safeAreaPadding()
            .then(if (addVerticalPadding) Modifier.padding(vertical = sectionVerticalPadding) else Modifier),
    ) {
        content()
    }
}

@Composable
private fun SectionSpacer() {
    // The spacer draws no background of its own, so whatever lies behind the list shows in the gap
    // between the game sections and the completed-games header.
    Spacer(Modifier.height(sectionSpacing))
}
