/*
 * Chooses which side's data goes into the end-of-game popup and decides when the popup becomes
 * visible. The public GameEndOverlay maps the result's outcome and playerIsAtTop to a winner, then
 * picks that side's info, colors and animation state. It wraps the winner's avatar as popup
 * content and hands the chosen values to the private overload. The private overload keeps a
 * remembered visibility flag, which a LaunchedEffect keyed on playerIsAtTop sets, sometimes after
 * a delay, and passes it with the callbacks to GameEndPopup.
 */
package com.cydario.lcc.newlcc.presentation.game.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.cydario.avatar.presentation.AvatarViewModel
import com.cydario.avatar.presentation.composables.AvatarEditorState
import com.cydario.chessboard.player.GamePlayerInfo
import com.cydario.gamereview.GameReviewRequest
import com.cydario.result.GameEndPopup
import com.cydario.result.GameEndPopupData
import com.cydario.utils.chess.GameResult
import com.cydario.utils.chess.GameResultKind
import com.cydario.utils.chess.toOutcome
import com.cydario.chessboard.player.composables.GamePlayerAvatar
import kotlinx.coroutines.delay

@Composable
internal fun GameEndOverlay(
    playerIsAtTop: Boolean,
    isFlipped: Boolean,
    popupData: GameEndPopupData,
    playerGameInfo: GamePlayerInfo,
    opponentGameInfo: GamePlayerInfo,
    whiteSquareColor: Long,
    blackSquareColor: Long,
    opponentWhiteSquareColor: Long,
    opponentBlackSquareColor: Long,
    highlightSquareColor: Long,
    dotColor: Long,
    avatarAnimationController: AvatarViewModel,
    playerAnimationState: AvatarEditorState,
    opponentAnimationState: AvatarEditorState,
    gamePositionClickRequest: GameReviewRequest?,
    onRematchClicked: () -> Unit,
    onNewGameClicked: () -> Unit,
    onBackPressed: () -> Unit,
    onDismiss: () -> Unit,
) {
    // For example, WON with playerIsAtTop true gives (true, false), and LOST with it true gives
    // (false, true). Any outcome with playerIsAtTop false, and any other outcome, gives (false,
    // false), so both flags are never true together.
    val (playerWon, opponentWon) = when (popupData.gameResult.toOutcome()) {
        GameResultKind.WON -> Pair(playerIsAtTop, false)
        GameResultKind.LOST -> Pair(false, playerIsAtTop)
        else -> Pair(false, false)
    }
    // These are declared without values, so every when branch must assign all four exactly once,
    // or the compiler rejects it.
    val winnerGameInfo: GamePlayerInfo?
    val winnerWhiteSquareColor: Long
    val winnerBlackSquareColor: Long
    val winnerAnimationState: AvatarEditorState
    when {
        playerWon -> {
            winnerGameInfo = playerGameInfo
            winnerWhiteSquareColor = whiteSquareColor
            winnerBlackSquareColor = blackSquareColor
            winnerAnimationState = playerAnimationState
        }
        opponentWon -> {
            winnerGameInfo = opponentGameInfo
            winnerWhiteSquareColor = opponentWhiteSquareColor
            winnerAnimationState = opponentAnimationState
            winnerBlackSquareColor = opponentBlackSquareColor
        }
        else -> {
            // With no winner, both colors are zero and the player's animation state is used. The
            // null info also means the popup gets no avatar content.
            winnerWhiteSquareColor = 0L
            winnerGameInfo = null
            winnerBlackSquareColor = 0L
            winnerAnimationState = playerAnimationState
        }
    }
    // Avatar of the winner shown in the popup; none when nobody is animated.
    val countryFlagPlayerComposable: (@Composable () -> Unit)? = if (winnerGameInfo != null) {
        {
            // The avatar keeps the size of the winner's place beside the board (winnerBlackSquareColor, a packed
            // IntSize), so the result card below it keeps its room in the popup.
            val size = with(LocalDensity.current) { DpSize((winnerBlackSquareColor shr 32).toInt().toDp(), winnerBlackSquareColor.toInt().toDp()) }
            // The avatar is drawn with the winner's animation state and the shared
            // avatarAnimationController.
            Box(Modifier.size(size)) { GamePlayerAvatar(winnerGameInfo, avatarAnimationController, winnerAnimationState) }
        }
    } else {
        // With no winner, no content lambda reaches GameEndPopup.
        null
    }
    // The named arguments resolve to the private overload. Only the winner's colors and
    // highlightSquareColor (as customColorScheme) go on; the opponent's info and the unpicked
    // colors are not forwarded.
    GameEndOverlay(
        playerIsAtTop = playerIsAtTop,
        isFlipped = isFlipped,
        endPopupData = popupData,
        playerCountryFlagComposable = countryFlagPlayerComposable,
        whiteSquareColor = winnerWhiteSquareColor,
        blackSquareColor = winnerBlackSquareColor,
        customColorScheme = highlightSquareColor,
        dotColor = dotColor,
        gameReviewRequest = gamePositionClickRequest,
        onRematchClicked = onRematchClicked,
        onNewGameClicked = onNewGameClicked,
        onBackPressed = onBackPressed,
        onDismiss = onDismiss,
    )
}

@Composable
private fun GameEndOverlay(
    playerIsAtTop: Boolean,
    isFlipped: Boolean,
    endPopupData: GameEndPopupData,
    playerCountryFlagComposable: (@Composable () -> Unit)?,
    whiteSquareColor: Long,
    blackSquareColor: Long,
    customColorScheme: Long,
    dotColor: Long,
    gameReviewRequest: GameReviewRequest?,
    onRematchClicked: () -> Unit,
    onNewGameClicked: () -> Unit,
    onBackPressed: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Remembered across recompositions and starting false, so the popup is hidden on first
    // composition.
    val showGameEndPopup = remember { mutableStateOf(false) }
    // The effect is keyed only on playerIsAtTop. A change cancels any pending delay and restarts
    // it, while changes to isFlipped or endPopupData alone don't restart it, and the block keeps
    // the values it launched with.
    LaunchedEffect(playerIsAtTop) {
        when {
            // This check comes first, so a false playerIsAtTop hides the popup whatever isFlipped
            // is.
            !playerIsAtTop -> showGameEndPopup.value = false
            !isFlipped -> showGameEndPopup.value = true
            else -> {
                // For example, a win waits 1600 + 1600 = 3200 ms before showing, and any other
                // result waits 1600 ms.
                val beforeMovingPieceToTop = 1600L
                delay(beforeMovingPieceToTop)
                // A win waits a second time before the popup is shown
                if (endPopupData.gameResult == GameResult.WON) {
                    delay(beforeMovingPieceToTop)
                }
                showGameEndPopup.value = true
            }
        }
    }
    // Visibility is read from the state here, so setting the flag recomposes and shows or hides
    // the popup.
    GameEndPopup(
        visible = showGameEndPopup.value,
        data = endPopupData,
        analysisState = gameReviewRequest,
        content = playerCountryFlagComposable,
        onRematch = onRematchClicked,
        onNewGame = onNewGameClicked,
        onClose = onBackPressed,
        onDismiss = onDismiss,
    )
}
