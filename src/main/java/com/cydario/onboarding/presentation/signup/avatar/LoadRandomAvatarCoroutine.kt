/*
 * Fetches one random avatar from the view model's avatar service and dispatches exactly one event
 * to the view model's store: RandomAvatarLoaded on success, or RandomAvatarLoadingError when the
 * response has no avatar or the call throws. loadRandomAvatar builds a new instance for each call
 * and runs it once.
 */
package com.cydario.onboarding.presentation.signup.avatar

import api.avatar.GetRandomAvatarRequest
import com.cydario.avatar.model.AvatarScreenEvent
import com.cydario.logging.Log2
import com.cydario.utils.rethrowIfCancellation

private class LoadRandomAvatarCoroutine(
    private val viewModel: SelectAvatarViewModel,
) {

    suspend operator fun invoke() {
        try {
            val response = viewModel.avatarService.getRandomAvatar(
                GetRandomAvatarRequest(),
            )

            // A response without an avatar counts as a failure and is logged without a throwable.
            if (response.avatar != null) {
                viewModel.store.dispatchEvent(AvatarScreenEvent.RandomAvatarLoaded(response.avatar!!))
            } else {
                Log2.error("SelectAvatarViewModel", "GetRandomAvatar returned null avatar")
                viewModel.store.dispatchEvent(AvatarScreenEvent.RandomAvatarLoadingError)
            }
        } catch (e: Exception) {
            // This runs before logging and dispatching, so a cancellation exception reaches it
            // first.
            e.rethrowIfCancellation()
            Log2.errorWithThrowable("SelectAvatarViewModel", e, "Failed to load random avatar")
            viewModel.store.dispatchEvent(AvatarScreenEvent.RandomAvatarLoadingError)
        }
    }
}

internal suspend fun SelectAvatarViewModel.loadRandomAvatar() = LoadRandomAvatarCoroutine(this)()
