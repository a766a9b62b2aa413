/*
 * Shows the opponent side's avatar in a slow chess game by passing the game's opponent info, the
 * shared avatar view model and the editor state to GamePlayerAvatar.
 */
package com.cydario.slowchess.presentation

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Modifier
import com.cydario.avatar.presentation.AvatarViewModel
import com.cydario.avatar.presentation.composables.AvatarEditorState
import com.cydario.chessboard.player.composables.GamePlayerAvatar
import com.cydario.slowchess.data.SlowChessGameMetadata

internal class FirstPlayerContent(
    private val gameData: SlowChessGameMetadata,
    private val avatarPresenter: AvatarViewModel,
    private val avatarContent: AvatarEditorState,
) {

    @Composable
    operator fun invoke(scope: BoxScope) {
        // The bare Modifier adds no size or placement, so layout comes from GamePlayerAvatar and
        // the enclosing box.
        GamePlayerAvatar(
            gameData.opponentGameInfo,
            avatarPresenter,
            avatarContent,
            Modifier,
        )
    }
}
