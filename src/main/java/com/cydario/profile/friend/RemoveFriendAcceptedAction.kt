package com.cydario.profile.friend

import com.cydario.api.v1.friends.RemoveFriendRequest
import com.cydario.R
import com.cydario.logging.Log2
import com.cydario.profile.friend.FriendProfileViewModel.FriendPopupMetadata
import com.cydario.utils_ui.StringResource
import com.cydario.utils.rethrowIfCancellation

class RemoveFriendAcceptedAction(private val viewModel: FriendProfileViewModel) {

    operator fun invoke() = viewModel.intent {
        // Only act while the remove-friend confirmation is shown
        if (state.popupMetadata !is FriendPopupMetadata.RemoveFriendQuestion) return@intent

        reduce { state.copy(isLoading = true) }
        try {
            val request = RemoveFriendRequest(
                state.friend.id,
            )
            viewModel.friendsService.removeFriend(request)
            // The friend is marked removed only after the server call returns, and the question
            // popup closes. A failure leaves isFriend unchanged.
            reduce { state.copy(isLoading = false, friend = state.friend.copy(isFriend = false), popupMetadata = FriendPopupMetadata.None) }
            // The local cache is updated after the server, so a failed request never touches it.
            viewModel.cachingFriendsService.removeFriend(state.friend.id)
            // Relations reload in a separate intent, so this intent does not wait for it.
            viewModel.intent { viewModel.loadRelations(this) }
        } catch (e: Throwable) {
            // Cancellation is rethrown so that it is never logged or shown as an error.
            e.rethrowIfCancellation()
            Log2.errorWithThrowable(
                "FriendProfileViewModel",
                e,
                "Error while sending a friend removal request",
            )
            // The error popup replaces the question.
            reduce {
                state.copy(
                    isLoading = false,
                    popupMetadata = FriendPopupMetadata.Error(StringResource.ofId(R.string.network_error_please_try_again)),
                )
            }
        }
    }
}
