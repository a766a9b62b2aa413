package com.cydario.slowchess.presentation

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cydario.avatar.presentation.AvatarViewModel
import com.cydario.avatar.presentation.composables.AvatarEditorState
import com.cydario.chessboard.player.composables.GamePlayerInfoPanel
import com.cydario.slowchess.data.SlowChessGameMetadata

/**
 * Top panel built from playerGameInfo. The name, rating and avatar state passed in are drawn as
 * its extra content.
 */
@Composable
internal fun BoxScope.PlayerTopLayout(
    game: SlowChessGameMetadata,
    isFlipped: Boolean,
    topName: MutableState<String>,
    topRating: MutableState<Int>,
    topAvatar: AvatarViewModel,
    topAvatarState: AvatarEditorState,
) {
    GamePlayerInfoPanel(
        playerGameInfo = game.playerGameInfo,
        additionalContent = { SlowChessAvatarContent(topName, topRating, game, topAvatar, topAvatarState) },
        isFlipped = isFlipped,
    )
}
