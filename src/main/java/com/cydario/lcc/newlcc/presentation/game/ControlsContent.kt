/*
 * Hosts the game control bar and the slow-chess captured pieces view, each passing its inputs
 * straight to the shared chessboard composables.
 */
package com.cydario.lcc.newlcc.presentation.game

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.cydario.chessboard.captures.CapturedPiecesView
import com.cydario.chessboard.compose.BoardStateHolder
import com.cydario.chessboard.controls.ControlItem
import com.cydario.chessboard.controls.GameControls
import com.cydario.slowchess.data.SlowChessGameMetadata

@Composable
internal fun ControlsContent(
    decorations: List<ControlItem>,
    onItemClick: (Any?) -> Unit,
) {
    val decoration = decorations
    val item = onItemClick
    // Clicks are forwarded unchanged to onItemClick, and the wrapping lambda is remembered per
    // handler so GameControls gets the same instance across recompositions unless the handler
    // changes.
    GameControls(
        controlItems = decoration,
        onControlClick = remember(item) { { controlItem: ControlItem -> item(controlItem) } },
    )
}

@Composable
internal fun SlowChessCapturesContent(
    metadata: SlowChessGameMetadata,
    chessboardSetup: BoardStateHolder,
) {
    // Each side's captures come from its game info, drawn in the equipped pieces theme.
    CapturedPiecesView(
        playerCapturedPieces = metadata.playerGameInfo.pieces,
        opponentCapturedPieces = metadata.opponentGameInfo.pieces,
        theme = chessboardSetup.theme.piecesTheme,
    )
}
