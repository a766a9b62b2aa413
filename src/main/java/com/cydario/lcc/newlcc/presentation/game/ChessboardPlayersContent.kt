/*
 * Shows both players' info panel around the board and fills each avatar slot on request: the panel
 * calls back with a position and two sizes, and the top or bottom container is built from its own
 * state, sharing one avatar controller and editor content. Every click on the panel reaches the
 * caller as a single game action.
 */
package com.cydario.lcc.newlcc.presentation.game

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.y1_2
import com.cydario.avatar.presentation.AvatarViewModel
import com.cydario.avatar.presentation.composables.AvatarEditorContent
import com.cydario.chessboard.player.composables.GamePlayerInfoPanel
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel

@Composable
internal fun ChessboardPlayersContent(
    viewModel: LiveChessGameViewModel.BoardState,
    flipped: Boolean,
    onItemClick: (LiveChessGameViewModel.GameAction) -> Unit,
    topState: y1_2<*>,
    bottomState: y1_2<*>,
    avatarController: AvatarViewModel,
    avatarContent: AvatarEditorContent,
) {
    val playerInfoList = viewModel.opponent
    // The click lambda is remembered per onItemClick, so recompositions hand the panel the same
    // instance unless the caller's handler changes, and every panel click sends OpponentClicked.
    GamePlayerInfoPanel(
        playerInfoList = playerInfoList,
        avatar = { position, baseSize, edgeSize ->
            when (position) {
                BoardPosition.TOP -> TopPlayerAvatarContainer(
                    state = topState,
                    baseSize = baseSize,
                    edgeSize = edgeSize,
                    avatarController = avatarController,
                    avatarContent = avatarContent,
                )
                BoardPosition.BOTTOM -> BottomPlayerAvatarContainer(
                    state = bottomState,
                    baseSize = baseSize,
                    edgeSize = edgeSize,
                    avatarController = avatarController,
                    avatarContent = avatarContent,
                )
            }
        },
        flipBoard = flipped,
        onItemClick = remember(onItemClick) { { onItemClick(LiveChessGameViewModel.GameAction.OpponentClicked) } },
    )
}
