/*
 * Shows the end-of-game popup as a modal bottom sheet whose visibility and review state come from
 * GameEndPopupViewModel. GameEndPopup feeds the caller's visible flag, the review request and the
 * popup's clicks and dismissals into the view model as events. It then reads the view model's
 * state back to set the sheet's detent, the quick-analysis panel, the coach and the upgrade modal.
 * The caller's onDismiss runs only when the view model emits DismissPopup, not directly when the
 * sheet is dismissed. The private composables below lay out the title, subtitle, rewards balance,
 * rematch and new-game buttons and the review section, switching layout in phone landscape.
 */
package com.cydario.result

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.currentStateAsState
import com.dorvolio.entities.Color2
import com.cydario.R
import com.cydario.gamereview.GameReviewRequest
import com.cydario.gamereview.quick.QuickAnalysisState
import com.cydario.gamereview.quick.QuickAnalysisScreen
import com.cydario.rewards.presentation.RewardsBalanceView
import com.cydario.upgrademodal.UpgradeModal
import com.cydario.upgrademodal.UpgradeModalContext
import com.cydario.utils.chess.GameResult
import com.cydario.utils.chess.GameResultKind
import com.cydario.utils.chess.toOutcome
import com.cydario.utils.coach.PieceType
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.component.ThemedText as AppText
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.CloseButton
import com.cydario.utils_ui.compose.theme.contentPadding
import com.cydario.utils_ui.compose.theme.contentSpacing
import com.cydario.utils_ui.compose.theme.largeCornerRadius
import com.cydario.utils_ui.compose.theme.subtitleTextStyle
import com.cydario.utils_ui.compose.theme.surfaceBackground
import com.cydario.utils_ui.compose.theme.textPrimary
import com.cydario.utils_ui.compose.theme.textSecondary
import com.cydario.utils_ui.compose.theme.titleTextStyle
import com.cydario.utils_ui.compose.util.isPhoneLandscape
import com.cydario.utils_ui.compose.util.rememberThrottledClick
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration
import androidx.hilt.navigation.compose.hiltViewModel
import com.composables.core.ModalBottomSheet
import com.composables.core.ModalBottomSheetState
import com.composables.core.Sheet
import com.composables.core.SheetDetent
import com.composables.core.rememberModalBottomSheetState

@Composable
fun GameEndPopup(
    visible: Boolean,
    data: GameEndPopupData,
    analysisState: GameReviewRequest?,
    content: (@Composable () -> Unit)? = null,
    backgroundColor: Color = Color.Transparent,
    titleColor: Color = Color.Transparent,
    textColor: Color = Color.Transparent,
    borderColor: Color = Color.Transparent,
    onRematch: () -> Unit,
    onNewGame: () -> Unit,
    onClose: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Hilt supplies the view model from the nearest ViewModelStoreOwner, so its state survives
    // recompositions and configuration changes of this screen.
    val viewModel = hiltViewModel<GameEndPopupViewModel>()
    // State is collected only while the lifecycle is at least STARTED; while the screen is
    // stopped, the last collected value stays in place.
    val viewState by viewModel.stateFlow.collectAsStateWithLifecycle()
    // Remembered across recompositions; the visibility effect below drives it by setting
    // targetDetent.
    val sheetState = rememberModalBottomSheetState()
    // The long-lived collector below needs this wrapper to call the latest onDismiss passed in
    // without restarting its collection each time the caller passes a new lambda.
    val currentOnDismiss by rememberUpdatedState(onDismiss)

    // Re-runs whenever analysisState changes by equality, including to null, so the view model
    // always holds the current review request.
    LaunchedEffect(analysisState) {
        viewModel.dispatchEvent(GameEndPopupViewModel.ViewEvent.OnRequestReceived(analysisState))
    }
    // One-off events from the view model
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the collection starts once and runs until this composable leaves the
        // composition.
        viewModel.sideEffectFlow.collect { event ->
            when (event) {
                GameEndPopupViewModel.PopupEvent.DismissPopup -> currentOnDismiss()
            }
        }
    }
    // The caller's visible flag does not move the sheet itself: it only reaches the view model,
    // whose isGateVisible decides the detent below.
    LaunchedEffect(visible) {
        viewModel.dispatchEvent(GameEndPopupViewModel.ViewEvent.OnFlowVisibleChanged(visible))
    }
    // Copies the view model's visibility into the sheet whenever it changes, keeping the view
    // model as the single source of truth.
    // The sheet's window stands only over a resumed screen: a screen added over it holds it at
    // STARTED, and back resumes it with the sheet as it was.
    val resumed = LocalLifecycleOwner.current.lifecycle.currentStateAsState().value.isAtLeast(Lifecycle.State.RESUMED)
    // Both keys must be true to expand. For example, isGateVisible true with resumed false sets
    // Hidden; once resumed turns true, the effect restarts and sets FullyExpanded.
    LaunchedEffect(viewState.isGateVisible, resumed) {
        sheetState.targetDetent = if (viewState.isGateVisible && resumed) SheetDetent.FullyExpanded else SheetDetent.Hidden
    }

    // The sheet's own dismissal goes to the view model as OnGameEndPopupDismissed, while onClose
    // goes straight to the caller. Rematch, new game and review clicks pass through
    // rememberThrottledClick, and the review click only dispatches OnReviewClicked.
    GameEndPopupSheet(
        sheetState = sheetState,
        data = data,
        state = viewState.visibleQuickAnalysis,
        coach = viewState.coach,
        content = content,
        backgroundColor = backgroundColor,
        titleColor = titleColor,
        textColor = textColor,
        borderColor = borderColor,
        onRematch = rememberThrottledClick(onRematch),
        onNewGame = rememberThrottledClick(onNewGame),
        onReviewGame = rememberThrottledClick {
            viewModel.dispatchEvent(GameEndPopupViewModel.ViewEvent.OnReviewClicked)
        },
        onClose = onClose,
        onDismiss = { viewModel.dispatchEvent(GameEndPopupViewModel.ViewEvent.OnGameEndPopupDismissed) },
    )

    // The modal gets the GAME_REVIEW_LOGGED_IN context when viewState.gate is true and null
    // otherwise. Its first callback dispatches OnUpgradeCtaClicked and its second dispatches
    // OnGateDismissed.
    UpgradeModal(
        if (viewState.gate) UpgradeModalContext.GAME_REVIEW_LOGGED_IN else null,
        { viewModel.dispatchEvent(GameEndPopupViewModel.ViewEvent.OnUpgradeCtaClicked) },
        { viewModel.dispatchEvent(GameEndPopupViewModel.ViewEvent.OnGateDismissed) },
    )
}

@Composable
private fun GameEndPopupSheet(
    sheetState: ModalBottomSheetState,
    data: GameEndPopupData,
    state: QuickAnalysisState,
    coach: PieceType,
    content: (@Composable () -> Unit)?,
    backgroundColor: Color,
    titleColor: Color,
    textColor: Color,
    borderColor: Color,
    onRematch: () -> Unit,
    onNewGame: () -> Unit,
    onReviewGame: () -> Unit,
    onClose: () -> Unit,
    onDismiss: () -> Unit,
) {
    // GameEndPopup sets which detent the sheet shows through sheetState; here the sheet's
    // dismissal is forwarded to onDismiss.
    ModalBottomSheet(
        sheetState,
        onDismiss = onDismiss,
    ) {
        Sheet {
            // The caller colours default to transparent, so without them this column adds no fill
            // and no visible border. Optional caller content sits above the popup card inside the
            // same bordered column.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor)
                    .border(width = 1.dp, color = borderColor),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                content?.invoke()
                GameEndPopupContent(
                    data = data,
                    state = state,
                    coach = coach,
                    onRematch = onRematch,
                    onNewGame = onNewGame,
                    onReviewGame = onReviewGame,
                    onClose = onClose,
                )
            }
        }
    }
}

@Composable
private fun GameEndPopupContent(
    data: GameEndPopupData,
    state: QuickAnalysisState,
    coach: PieceType,
    onRematch: () -> Unit,
    onNewGame: () -> Unit,
    onReviewGame: () -> Unit,
    onClose: () -> Unit,
) {
    // The Box lets the close button overlap the card: it is aligned to the top-end corner, then
    // shifted 24dp right and 24dp up, out past that corner.
    Box(
        modifier = Modifier.background(surfaceBackground, RoundedCornerShape(largeCornerRadius))
    ) {
        Column(
            modifier = Modifier.padding(contentPadding),
            verticalArrangement = Arrangement.spacedBy(contentSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            GameResultTitle(data = data)
            // With no rewards balance nothing is drawn, and spacedBy leaves no gap for it.
            if (data.rewardsBalance != null) {
                RewardsBalanceView(
                    rewardsBalance = data.rewardsBalance,
                    paddingValues = PaddingValues(0.dp),
                )
            }
            GameEndButtons(
                showRematch = data.rematchAvailable,
                showNewGame = data.newGameAvailable,
                onRematch = onRematch,
                onNewGame = onNewGame,
            )
            // Only a Ready analysis shows the review section. In phone landscape the analysis
            // panel is left out, but the review button still appears.
            if (state is QuickAnalysisState.Ready) {
                if (!rememberWindowConfiguration().isPhoneLandscape()) {
                    QuickAnalysisScreen(state, coach)
                }
                ReviewGameButton(modifier = Modifier.fillMaxWidth(), onClick = onReviewGame)
            }
        }
        CloseButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(24.dp, (-24).dp),
            onClick = onClose,
        )
    }
}

@Composable
private fun GameEndButtons(
    showRematch: Boolean,
    showNewGame: Boolean,
    onRematch: () -> Unit,
    onNewGame: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Portrait stacks Rematch above New Game at full width. Phone landscape puts New Game first in
    // a row; each button is weighted 1f, so two visible buttons split the width equally and a
    // single one fills it.
    if (!rememberWindowConfiguration().isPhoneLandscape()) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(contentSpacing),
        ) {
            RematchButton(modifier = Modifier.fillMaxWidth(), visible = showRematch, onClick = onRematch)
            NewGameButton(modifier = Modifier.fillMaxWidth(), visible = showNewGame, onClick = onNewGame)
        }
    } else {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(contentSpacing),
        ) {
            NewGameButton(modifier = Modifier.weight(1f), visible = showNewGame, onClick = onNewGame)
            RematchButton(modifier = Modifier.weight(1f), visible = showRematch, onClick = onRematch)
        }
    }
}

@Composable
private fun NewGameButton(modifier: Modifier, visible: Boolean, onClick: () -> Unit) {
    // A hidden button is not composed at all, so the parent's spacedBy leaves no empty slot for
    // it.
    if (visible) {
        TextButton(
            modifier = modifier,
            text = stringResource(R.string.new_game),
            icon = R.drawable.ic_mark_plus,
            style = ButtonStyle.SECONDARY_ON_LIGHT,
            onClick = onClick,
        )
    }
}

@Composable
private fun RematchButton(modifier: Modifier, visible: Boolean, onClick: () -> Unit) {
    if (visible) {
        TextButton(
            modifier = modifier,
            text = stringResource(R.string.rematch),
            icon = R.drawable.ic_arrow_turn,
            style = ButtonStyle.SECONDARY_ON_LIGHT,
            onClick = onClick,
        )
    }
}

@Composable
private fun ReviewGameButton(modifier: Modifier, onClick: () -> Unit) {
    // Unlike the other two buttons, this one passes no icon or style, so TextButton's defaults
    // apply.
    TextButton(
        modifier = modifier,
        text = stringResource(R.string.review_game),
        onClick = onClick,
    )
}

@Composable
private fun GameResultTitle(data: GameEndPopupData) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // A win names the player's colour only in pass-and-play, where the player colour is the
        // winner's. A loss always names the opponent's colour: a black player who loses gets
        // white_wins.
        val titleRes = when (data.gameResult.toOutcome()) {
            GameResultKind.WON -> when {
                !data.isPassAndPlay -> R.string.you_won_e
                data.playerColor == Color2.WHITE -> R.string.white_wins
                else -> R.string.black_wins
            }
            GameResultKind.DRAW -> R.string.draw_e
            GameResultKind.LOST ->
                if (data.playerColor.opposite() == Color2.WHITE) R.string.white_wins else R.string.black_wins
            // ABORTED gets its own title, and its subtitle is dropped below because ABORTED maps
            // to 0.
            GameResultKind.ABORTED -> R.string.game_aborted
        }
        AppText(
            text = stringResource(titleRes),
            modifier = Modifier.fillMaxWidth(),
            style = titleTextStyle.copy(textAlign = TextAlign.Center),
            color = Color.textPrimary,
        )

        // A won game shows the detailed reason when there is one: how the opponent lost
        val reason = data.opponentGameResult
        // Only a WON result is replaced by the opponent's reason. WON with opponentGameResult
        // CHECKMATED shows by_checkmate, and WON with no reason shows congratulations. A RESIGNED
        // result shows by_resignation whatever the opponent's value is.
        val shownResult = if (data.gameResult != GameResult.WON || reason == null) data.gameResult else reason
        // The when lists every GameResult with no else branch, so a new value must be given a
        // subtitle or 0 here before this compiles.
        val subtitleRes = when (shownResult) {
            GameResult.WON -> R.string.congratulations
            GameResult.CHECKMATED -> R.string.by_checkmate
            GameResult.DRAW_AGREED -> R.string.by_agreement
            GameResult.DRAW_BY_REPETITION -> R.string.by_repetition
            // No reason text for three-check: the win congratulates, the loss shows none (as LOST).
            GameResult.CHECKED_FOR_THE_3RD_TIME -> if (data.gameResult == GameResult.WON) R.string.congratulations else 0
            GameResult.TIMEOUT -> R.string.on_time
            GameResult.RESIGNED -> R.string.by_resignation
            GameResult.STALEMATE -> R.string.by_stalemate
            // 0 marks no subtitle: a plain loss or an aborted game shows only the title.
            GameResult.LOST, GameResult.ABORTED -> 0
            GameResult.DRAW_BY_INSUFFICIENT_MATERIAL -> R.string.by_insufficient_material
            GameResult.DRAW_BY_50_MOVE_RULE -> R.string.by_50_move
            GameResult.ABANDONED -> R.string.by_abandonment
            GameResult.DRAW_BY_TIMEOUT_VERSUS_INSUFFICIENT_MATERIAL -> R.string.by_timeout_vs_insufficient_material
        }
        // This check keeps stringResource from ever being called with the 0 marker, which names no
        // string.
        if (subtitleRes != 0) {
            AppText(
                text = stringResource(subtitleRes),
                style = subtitleTextStyle,
                color = Color.textSecondary,
            )
        }
    }
}
