/*
 * Lays out the opponent's info panel with an animated avatar and writes the avatar's measured
 * position and size into two states owned by the caller. It keeps no state of its own, so the
 * caller reads those states after layout.
 */
package com.cydario.slowchess.presentation

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.round
import com.cydario.avatar.presentation.AvatarViewModel
import com.cydario.avatar.presentation.composables.AvatarEditorState
import com.cydario.chessboard.player.composables.GamePlayerAvatar
import com.cydario.chessboard.player.composables.GamePlayerInfoPanel
import com.cydario.slowchess.data.SlowChessGameMetadata

/**
 * Bottom panel built from opponentGameInfo. The avatar's bounds are reported through avatarOffset and
 * avatarSize for the game-end overlay; the panel is disabled while a move is pending.
 */
@Composable
internal fun BoxScope.PlayerBottomLayout(
    game: SlowChessGameMetadata,
    isMovePending: Boolean,
    avatarOffset: MutableState<IntOffset>,
    avatarSize: MutableState<IntSize>,
    avatarAnimationController: AvatarViewModel,
    avatarEditorState: AvatarEditorState,
) {
    // The same opponentGameInfo drives both the panel and its avatar.
    GamePlayerInfoPanel(
        gamePlayerInfo = game.opponentGameInfo,
        avatar = {
            GamePlayerAvatar(
                game.opponentGameInfo,
                avatarAnimationController,
                avatarEditorState,
                Modifier.onGloballyPositioned {
                    // This runs after each layout pass that changes the avatar's global position.
                    // positionInRoot gives a float Offset in root pixels, and round turns it into
                    // an IntOffset, e.g. (12.6, 40.2) becomes (13, 40). Until the first pass, the
                    // state keeps the caller's initial value.
                    avatarOffset.value = it.positionInRoot().round()
                    // The size is already an IntSize in pixels, so it is stored without
                    // conversion.
                    avatarSize.value = it.size
                },
            )
        },
        enabled = !isMovePending,
    )
}
