/*
 * Shows the end-of-game popup for a pass-and-play chess game: a headline naming the winner, a draw
 * or an abort, an optional reason line, rematch and new-game buttons, and a close button.
 * PassAndPlayGameEndDialog copies incoming data into remembered state and drives the dialog's
 * visibility from a LaunchedEffect keyed on that data. GameEndDialogContent reads the remembered
 * state, while GameEndSummary maps the game result to strings. GameEndButtons arranges the buttons
 * according to the window shape.
 */
package com.cydario.passandplay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.composables.core.rememberDialogState
import com.dorvolio.entities.Color2
import com.cydario.R
import com.cydario.result.GameEndPopupData
import com.cydario.utils.chess.GameResult
import com.cydario.utils.chess.GameResultKind
import com.cydario.utils.chess.toOutcome
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.CloseButton
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.dialog.AppDialog
import com.cydario.utils_ui.compose.theme.ColorScheme
import com.cydario.utils_ui.compose.theme.CornerRadii
import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.body
import com.cydario.utils_ui.compose.theme.heading1
import com.cydario.utils_ui.compose.theme.textPrimary
import com.cydario.utils_ui.compose.theme.textSecondary
import com.cydario.utils_ui.compose.util.isPhoneLandscape
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration
import kotlinx.coroutines.delay

/**
 * Used as the close button's offset, moving it 24dp right and 24dp up so it hangs past the
 * dialog's top-right corner.
 */
private val popupPadding = 24.dp

@Composable
private fun GameEndButtons(
    onRematch: () -> Unit,
    onNewGame: () -> Unit,
    rematchAvailable: Boolean,
    newGameAvailable: Boolean,
    modifier: Modifier = Modifier,
) {
    // In phone landscape the buttons sit side by side with equal weights, so each gets half the
    // width, or all of it if the other is hidden; otherwise they stack at full width. The order
    // also flips: New Game comes first in the row, Rematch first in the column.
    if (rememberWindowConfiguration().isPhoneLandscape()) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Paddings.spacing),
        ) {
            NewGameButton(onNewGame, newGameAvailable, Modifier.weight(1f))
            RematchButton(onRematch, rematchAvailable, Modifier.weight(1f))
        }
    } else {
        Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Paddings.spacing)) {
            RematchButton(onRematch, rematchAvailable, Modifier.fillMaxWidth())
            NewGameButton(onNewGame, newGameAvailable, Modifier.fillMaxWidth())
        }
    }
}

@Composable
private fun NewGameButton(
    onClick: () -> Unit,
    showNewGame: Boolean,
    modifier: Modifier = Modifier,
) {
    // When hidden the button emits nothing, so spacedBy adds no gap for it.
    if (showNewGame) {
        TextButton(
            text = stringResource(R.string.new_game),
            icon = R.drawable.ic_mark_plus,
            style = ButtonStyle.SECONDARY_ON_LIGHT,
            modifier = modifier,
            onClick = onClick,
        )
    }
}

@Composable
private fun RematchButton(
    onClick: () -> Unit,
    showRematch: Boolean,
    modifier: Modifier = Modifier,
) {
    // Emits nothing when hidden, so the layout spaces only the buttons that are shown.
    if (showRematch) {
        TextButton(
            text = stringResource(R.string.rematch),
            icon = R.drawable.ic_arrow_turn,
            style = ButtonStyle.SECONDARY_ON_LIGHT,
            modifier = modifier,
            onClick = onClick,
        )
    }
}

@Composable
private fun GameEndDialogContent(
    popupData: State<GameEndPopupData?>,
    onDismiss: () -> Unit,
    onRematchClicked: () -> Unit,
    onNewGameClicked: () -> Unit,
) {
    // The state is null only until the first non-null data arrives, because the parent never
    // writes null into it; until then nothing is drawn.
    popupData.value?.let { gameEndPopupData ->
        Box(
            modifier = Modifier.background(ColorScheme.dialogBackground, RoundedCornerShape(CornerRadii.dialog)),
        ) {
            Column(
                modifier = Modifier.padding(Paddings.dialogContent),
                verticalArrangement = Arrangement.spacedBy(Paddings.spacing),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                GameEndSummary(data = gameEndPopupData)
                GameEndButtons(
                    onRematch = onRematchClicked,
                    onNewGame = onNewGameClicked,
                    rematchAvailable = gameEndPopupData.rematchAvailable,
                    newGameAvailable = gameEndPopupData.newGameAvailable,
                )
            }
            // The close button sits on the dialog's top-right corner
            CloseButton(
                onClick = onDismiss,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(popupPadding, -popupPadding),
            )
        }
    }
}

/**
 * A null data hides the dialog and non-null data shows it. Here showRematch only decides whether
 * showing is delayed; which buttons appear comes from the rematchAvailable and newGameAvailable
 * flags in data.
 */
@Composable
fun PassAndPlayGameEndDialog(
    data: GameEndPopupData?,
    showRematch: Boolean,
    onRematchClicked: () -> Unit,
    onNewGameClicked: () -> Unit,
    onDismiss: () -> Unit,
) {
    val visibleState = rememberDialogState()
    // Keeps the last non-null data across recompositions, so that data remains available for the
    // content after the caller passes null.
    val popupData = remember { mutableStateOf(data) }
    // Null is never copied in, so while the dialog hides after data becomes null it still shows
    // the previous result instead of going blank.
    if (data != null) {
        popupData.value = data
    }

    // Restarts whenever data changes, cancelling any pending delay. For example, non-null data
    // with showRematch true waits 1600 ms and then shows the dialog, while null data hides it at
    // once.
    LaunchedEffect(data) {
        // When requested, the dialog appears only after a short delay
        if (data != null && showRematch) {
            delay(1600L)
        }
        visibleState.visible = data != null
    }

    // The content draws its own rounded background.
    AppDialog(
        state = visibleState,
        backgroundColor = Color.Transparent,
        onDismiss = onDismiss,
    ) {
        // Passing the State object rather than its value means the content reads the current value
        // itself each time it composes.
        GameEndDialogContent(
            popupData = popupData,
            onDismiss = onDismiss,
            onRematchClicked = onRematchClicked,
            onNewGameClicked = onNewGameClicked,
        )
    }
}

@Composable
private fun GameEndSummary(
    data: GameEndPopupData,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        val resultStringId =
            when (data.gameResult.toOutcome()) {
                GameResultKind.WON -> {
                    if (data.playerColor == Color2.WHITE) R.string.white_wins else R.string.black_wins
                }
                GameResultKind.DRAW -> R.string.draw_e
                GameResultKind.LOST -> {
                    if (data.playerColor.opposite() == Color2.WHITE) R.string.white_wins else R.string.black_wins
                }
                GameResultKind.ABORTED -> R.string.game_aborted
            }
        ThemedText(
            text = stringResource(resultStringId),
            modifier = Modifier.fillMaxWidth(),
            style = TextStyle.heading1,
            color = Color.textPrimary,
            textAlign = TextAlign.Center,
        )
        val reasonStringId =
            when (data.gameResult) {
                GameResult.WON -> R.string.congratulations
                GameResult.CHECKMATED -> R.string.by_checkmate
                GameResult.DRAW_AGREED -> R.string.by_agreement
                GameResult.DRAW_BY_REPETITION,
                GameResult.CHECKED_FOR_THE_3RD_TIME,
                -> R.string.by_repetition
                GameResult.TIMEOUT -> R.string.on_time
                GameResult.RESIGNED -> R.string.by_resignation
                GameResult.STALEMATE -> R.string.by_stalemate
                GameResult.DRAW_BY_INSUFFICIENT_MATERIAL -> R.string.by_insufficient_material
                GameResult.DRAW_BY_50_MOVE_RULE -> R.string.by_50_move
                GameResult.ABANDONED -> R.string.by_abandonment
                GameResult.DRAW_BY_TIMEOUT_VERSUS_INSUFFICIENT_MATERIAL,
                -> R.string.by_timeout_vs_insufficient_material
                GameResult.LOST,
                GameResult.ABORTED,
                -> null
            }
        // The body text is only emitted when the chosen result has a reason string.
        reasonStringId?.let {
            ThemedText(
                text = stringResource(it),
                style = TextStyle.body,
                color = Color.textSecondary,
            )
        }
    }
}
