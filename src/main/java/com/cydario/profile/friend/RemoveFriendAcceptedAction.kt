package com.cydario.profile.friend

import com.cydario.api.v1.friends.RemoveFriendRequest
import com.cydario.logging.errorWithThrowable
import com.cydario.profile.friend.FriendProfileViewModel.PopupMetadata.FriendRemovedPopup
import com.cydario.profile.friend.FriendProfileViewModel.PopupMetadata.RemoveFriendQuestionPopup
import com.cydario.profile.friend.FriendProfileViewModel.PopupMetadata.StandardErrorPopup
import com.cydario.utils.rethrowIfCancellation

class RemoveFriendAcceptedAction(private val viewModel: FriendProfileViewModel) {

    operator fun invoke() = viewModel.intent {
        // Only act while the remove-friend confirmation is shown
        if (state.popupMetadata !is RemoveFriendQuestionPopup) return@intent

        reduce { state.copy(isRefreshingOrInProgress = true) }
        try {
            val request = RemoveFriendRequest(
                state.friend.id,
            )
            viewModel.friendsService.removeFriend(request)
            // The friend is marked removed only after the server call returns. A failure leaves
            // isFriend unchanged.
            reduce { state.copy(isFriend = false, popupMetadata = FriendRemovedPopup) }
            // The local cache is updated after the server, so a failed request never touches it.
            viewModel.cachingFriendsService.removeFriend(state.friend.id)
            // Relations reload in a separate intent, so this intent does not wait for it.
            viewModel.intent { loadRelations(setRefreshing = false, force = false) }
        } catch (e: Throwable) {
            // Cancellation is rethrown so that it is never logged or shown as an error.
            e.rethrowIfCancellation()
            errorWithThrowable(
                "FriendProfileViewModel",
                e,
                "Error while sending a friend removal request",
            )
            // With no displayFriend yet, the full-screen error is shown and the popup is kept.
            // Otherwise the error popup replaces the question.
            reduce {
                state.copy(
                    isRefreshingOrInProgress = false,
                    shouldShowStandardError = state.displayFriend == null,
                    popupMetadata = if (state.displayFriend == null) state.popupMetadata else StandardErrorPopup,
                    errorMessage = e.networkErrorMessageId(),
                )
            }
        }
    }
}
