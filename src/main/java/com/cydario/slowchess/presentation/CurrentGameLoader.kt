/*
 * Fetches one slow chess game by id and turns the result into one action on the view model's state
 * store. The opponent avatar is the supplied state when there is one; otherwise it is loaded for
 * whoever plays the colour opposite the user's. The player's own avatar, the sound flag and the
 * theme are read from the view model's collaborators just before dispatch. Any failure that the
 * cancellation helper does not rethrow becomes an Error action carrying the game id, plus a log
 * entry.
 */
package com.cydario.slowchess.presentation

import com.cydario.api.model.PlayerColor
import com.cydario.chessboard.player.AnimatedAvatarState
import com.cydario.chessboard.player.stateOf
import com.cydario.logging.Log2
import com.cydario.slowchess.data.SlowChessGameAction
import com.cydario.utils.rethrowIfCancellation

internal class CurrentGameLoader(
    private val viewModel: SlowChessViewModel,
    private val gameId: String,
    private val player: AnimatedAvatarState?
) {
    suspend fun load() {
        try {
            val gameId = gameId
            val game = viewModel.slowChessService.getGame(gameId)
            // Without a known opponent state, load the avatar of the player on the other side
            val opponentAvatar = player
                ?: run {
                    // Only BLACK selects the white player as the opponent; any other value, WHITE
                    // included, selects the black player.
                    val opponentUsername = if (game.playerData.usersColor == PlayerColor.BLACK) {
                        game.whitePlayer.user.username
                    } else {
                        game.blackPlayer.user.username
                    }
                    // loadAvatar catches its own exceptions and returns a placeholder, so a failed
                    // avatar lookup does not abort the game load.
                    viewModel.loadAvatar(opponentUsername)
                }

            // The current avatar, sound effects flag and theme are read at dispatch time, after the
            // game fetch has finished.
            viewModel.stateStore.dispatchEvent(
                SlowChessGameAction.GameLoaded(
                    game = game,
                    opponentAvatarState = opponentAvatar,
                    playerAvatarState = viewModel.avatarManager.avatar.stateOf(AnimatedAvatarState.PlaceholderAvatarState),
                    soundsEnabled = viewModel.soundController.areSoundEffectsEnabled(),
                    worldBackground = viewModel.worldThemeService.themes.value
                )
            )
        } catch (e: Throwable) {
            // This check runs first, so an exception that the helper rethrows leaves no Error
            // action and no log entry.
            e.rethrowIfCancellation()
            viewModel.stateStore.dispatchEvent(SlowChessGameAction.Error(e, gameId))
            Log2.errorWithThrowable(
                TAG,
                e,
                "Error while updating the game state"
            )
        }
    }
}
