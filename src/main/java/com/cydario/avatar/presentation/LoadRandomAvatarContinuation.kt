/*
 * Asks the avatar service for a random avatar and turns the result into a store event:
 * RandomAvatarLoaded when the response carries an avatar, RandomAvatarLoadingError otherwise. A
 * null avatar and a thrown exception both log an error and dispatch that same error event, so
 * listeners cannot tell them apart. The service and store come from the view model passed in, and
 * run must be called from a coroutine.
 */
package com.cydario.avatar.presentation

import com.cydario.utils.rethrowIfCancellation

/** Continuation state for [AvatarShopViewModel]`.loadRandomAvatar`. */
internal class LoadRandomAvatarContinuation(
    private val viewModel: AvatarShopViewModel,
) {
    suspend fun run() {
        try {
            val response =
                viewModel.avatarService.getRandomAvatar(
                    api.avatar.GetRandomAvatarRequest(),
                )
            val avatar = response.avatar
            if (avatar != null) {
                viewModel.store.dispatchEvent(
                    com.cydario.avatar.model.AvatarScreenEvent.RandomAvatarLoaded(
                        avatar,
                    ),
                )
            } else {
                com.cydario.logging.Log2.error(
                    "AvatarShopViewModel",
                    "GetRandomAvatar returned null avatar",
                )
                viewModel.store.dispatchEvent(
                    com.cydario.avatar.model.AvatarScreenEvent.RandomAvatarLoadingError,
                )
            }
        } catch (exception: kotlin.Exception) {
            // This runs before the failure is logged or reported, so any exception it lets through
            // is treated as a load failure.
            exception.rethrowIfCancellation()
            com.cydario.logging.Log2.errorWithThrowable(
                "AvatarShopViewModel",
                exception,
                "Failed to load random avatar",
            )
            viewModel.store.dispatchEvent(
                com.cydario.avatar.model.AvatarScreenEvent.RandomAvatarLoadingError,
            )
        }
    }
}
