/*
 * Shows the player info panel for the board state, with the player-versus-player avatars as its
 * content and the flip flag passed through. Any click on the panel is reported to the caller with
 * a null player.
 */
package com.cydario.lcc.newlcc.presentation.game

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cydario.avatar.presentation.AvatarViewModel
import com.cydario.avatar.presentation.composables.AvatarEditorState
import com.cydario.chessboard.player.composables.GamePlayerInfoPanel
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel.BoardState

@Composable
fun LiveChessGamePlayerVsPlayerContent(
    state: BoardState,
    isFlipped: Boolean,
    onClick: (Player?) -> Unit,
    playerState: MutableState<PlayerState>,
    opponentState: MutableState<PlayerState?>,
    avatarEditorState: AvatarEditorState,
    avatarPresenter: AvatarViewModel,
) {
    // Both mutable player states are handed down, so PlayerVsPlayerContent shares them with their
    // owner.
    GamePlayerInfoPanel(state.playerInfo, {
        PlayerVsPlayerContent(
            playerState = playerState,
            opponentState = opponentState,
            state = state,
            avatarEditorState = avatarEditorState,
            avatarPresenter = avatarPresenter,
        )
    }, isFlipped = isFlipped, onClick = { onClick(null) })
}
