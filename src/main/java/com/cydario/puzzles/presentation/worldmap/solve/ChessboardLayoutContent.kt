/*
 * Composable that shows the player's AnimatedAvatar, passing false as its second argument together
 * with the avatar view model, the editor overlay state and a Modifier derived with 1.0f.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cydario.avatar.presentation.AvatarViewModel
import com.cydario.avatar.presentation.composables.AvatarEditorState
import com.cydario.chessboard.player.AnimatedAvatarState
import com.cydario.chessboard.player.composables.AnimatedAvatar

@Composable
fun ChessboardLayoutContent(
    player: AnimatedAvatarState,
    avatar: AvatarViewModel,
    avatarOverlay: AvatarEditorState
) {
    AnimatedAvatar(
        player,
        false,
        avatar,
        avatarOverlay,
        androidx.compose.foundation.layout.z_2.c(Modifier, 1.0f)
    )
}
