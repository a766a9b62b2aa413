package com.cydario.slowchess.presentation

import androidx.compose.runtime.Composable
import b0.j_2
import com.cydario.avatar.presentation.AvatarViewModel
import com.cydario.avatar.presentation.composables.AvatarEditorState
import com.cydario.chessboard.player.composables.GamePlayerAvatar
import com.cydario.slowchess.data.SlowChessGameMetadata

/**
 * The first slot shows the opponent's info, not the local player's; SecondPlayerContent shows
 * playerGameInfo.
 */
class FirstPlayerContent(
    private val gameData: SlowChessGameMetadata,
    private val avatarPresenter: AvatarViewModel,
    private val avatarContent: AvatarEditorState,
) {

    @Composable
    operator fun invoke(scope: j_2) {
        GamePlayerAvatar(
            gameData.opponentGameInfo,
            avatarPresenter,
            avatarContent,
            null,
        )
    }
}
