package com.cydario.slowchess.presentation

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cydario.avatar.presentation.AvatarViewModel
import com.cydario.avatar.presentation.composables.AvatarEditorState
import com.cydario.chessboard.player.composables.GamePlayerInfoPanel
import com.cydario.slowchess.data.SlowChessGameMetadata

/**
 * Bottom panel built from opponentGameInfo. The name, rating and avatar state go to
 * SlowChessTopBarContent as its extra content.
 */
@Composable
internal fun BoxScope.PlayerBottomLayout(
    game: SlowChessGameMetadata,
    isFlipped: Boolean,
    bottomName: MutableState<String>,
    bottomRating: MutableState<Int>,
    bottomAvatar: AvatarViewModel,
    bottomAvatarState: AvatarEditorState,
) {
    GamePlayerInfoPanel(
        playerGameInfo = game.opponentGameInfo,
        additionalContent = { SlowChessTopBarContent(bottomName, bottomRating, game, bottomAvatar, bottomAvatarState) },
        isFlipped = isFlipped,
    )
}
