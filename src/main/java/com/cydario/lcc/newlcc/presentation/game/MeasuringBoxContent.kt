/*
 * Draws the local player's avatar from the board state, using the given avatar controller and
 * editor content; the opponent version differs only in which entry it reads.
 */
package com.cydario.lcc.newlcc.presentation.game

import androidx.compose.runtime.Composable
import com.cydario.avatar.presentation.AvatarViewModel
import com.cydario.avatar.presentation.composables.AvatarEditorContent
import com.cydario.chessboard.player.composables.GamePlayerAvatar
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel

@Composable
internal fun MeasuringBoxContent(
    viewModel: LiveChessGameViewModel.BoardState,
    avatarController: AvatarViewModel,
    avatarContent: AvatarEditorContent,
) {
    GamePlayerAvatar(
        source = viewModel.player,
        avatarController = avatarController,
        avatarEditorContent = avatarContent,
    )
}
