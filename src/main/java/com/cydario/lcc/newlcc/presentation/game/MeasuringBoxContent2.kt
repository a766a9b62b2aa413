/*
 * Draws the opponent's avatar from the board state with the given avatar controller and editor
 * content, mirroring the player version except for the source entry.
 */
package com.cydario.lcc.newlcc.presentation.game

import androidx.compose.runtime.Composable
import com.cydario.avatar.presentation.AvatarViewModel
import com.cydario.avatar.presentation.composables.AvatarEditorContent
import com.cydario.chessboard.player.composables.GamePlayerAvatar
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel

@Composable
internal fun MeasuringBoxContent2(
    viewModel: LiveChessGameViewModel.BoardState,
    avatarController: AvatarViewModel,
    avatarContent: AvatarEditorContent,
) {
    GamePlayerAvatar(
        source = viewModel.opponent,
        avatarController = avatarController,
        avatarEditorContent = avatarContent,
    )
}
