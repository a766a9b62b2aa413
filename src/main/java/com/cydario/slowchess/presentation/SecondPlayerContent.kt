package com.cydario.slowchess.presentation

import androidx.compose.runtime.Composable
import b0.j_2
import com.cydario.avatar.presentation.AvatarViewModel
import com.cydario.avatar.presentation.composables.AvatarEditorState
import com.cydario.chessboard.player.composables.GamePlayerAvatar
import com.cydario.slowchess.data.SlowChessGameMetadata

class SecondPlayerContent(
    private val gameData: SlowChessGameMetadata,
    private val avatarPresenter: AvatarViewModel,
    private val avatarContent: AvatarEditorState,
) {

    @Composable
    operator fun invoke(scope: j_2) {
        // The second slot shows the local player's info; FirstPlayerContent shows the opponent's,
        // so swapping them swaps the sides.
        GamePlayerAvatar(
            gameData.playerGameInfo,
            avatarPresenter,
            avatarContent,
            null,
        )
    }
}
