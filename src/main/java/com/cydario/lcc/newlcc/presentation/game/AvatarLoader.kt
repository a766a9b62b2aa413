/*
 * Loads the avatar for one username from the view model's avatar service and dispatches an
 * AvatarLoaded event to its state store. Any exception ends the load without dispatching anything.
 */
package com.cydario.lcc.newlcc.presentation.game

import api.avatar.GetRandomAvatarRequest
import api.avatar.GetUserAvatarByUsernameRequest
import com.cydario.logging.Log2
import com.cydario.utils.rethrowIfCancellation

internal class AvatarLoader(private val viewModel: LiveChessGameViewModel, private val userName: String) {
    suspend fun load() {
        try {
            val response = viewModel.avatarService.getUserAvatarByUsername(GetUserAvatarByUsernameRequest(userName), emptyMap())
            // Fall back to a random avatar when the user has none
            val avatarItem = response.avatar ?: viewModel.avatarService.getRandomAvatar(GetRandomAvatarRequest()).avatar
            // If both the user lookup and the random fallback return no avatar, the state is left
            // unchanged and nothing is logged.
            if (avatarItem != null) {
                viewModel.stateStore.dispatch(LiveChessGameViewModel.Event.AvatarLoaded(userName, avatarItem))
            }
        } catch (e: Exception) {
            // Catching Exception inside a suspend function also catches CancellationException, so
            // that case is dealt with before the error is logged and dropped.
            e.rethrowIfCancellation()
            Log2.errorWithThrowable("LiveChessGameViewModel", e, "Failed to load avatar for user: $userName")
        }
    }
}
