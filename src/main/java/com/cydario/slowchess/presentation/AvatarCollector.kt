/*
 * Converts each received, possibly null avatar into an animated state via stateOf, passing
 * PlaceholderAvatarState, and dispatches it to the view model's state store as
 * OnPlayerAvatarChanged.
 */
package com.cydario.slowchess.presentation

import com.cydario.avatar.model.Avatar
import com.cydario.chessboard.player.AnimatedAvatarState
import com.cydario.chessboard.player.stateOf
import com.cydario.slowchess.data.SlowChessGameAction

internal class AvatarCollector(private val viewModel: SlowChessViewModel) {

    suspend operator fun invoke(avatar: Avatar?) {
        viewModel.stateStore.dispatchEvent(
            SlowChessGameAction.OnPlayerAvatarChanged(
                avatar.stateOf(AnimatedAvatarState.PlaceholderAvatarState)
            )
        )
    }
}
