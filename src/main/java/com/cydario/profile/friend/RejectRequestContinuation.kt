/*
 * Declines a friend request. The request is first recorded as clicked, then the decline call runs.
 * On success the request is filtered out of state and a Refresh event is posted; on failure an
 * error message is set and the clicked request is cleared.
 */
package com.cydario.profile.friend

import com.cydario.R
import com.cydario.utils.rethrowIfCancellation
import com.cydario.utils_ui.StringResource
import java.io.IOException
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun FriendListViewModel.rejectRequest(
    syntax: Syntax<FriendViewState, Event>,
    request: FriendRequest,
) {
    syntax.reduce { copy(clickedFriendRequest = request) }

    runCatching {
        friendsService.declineFriendRequest(request.friend.username)
    }.onSuccess {
        syntax.reduce(RemoveRequestFilter(request))
        postEvent(Event.Refresh)
    }.onFailure { exception ->
        exception.rethrowIfCancellation()
        // An IOException gets the network error message; any other failure gets the try-again
        // message.
        val error = if (exception is IOException) {
            StringResource.ofId(R.string.network_error_message)
        } else {
            StringResource.ofId(R.string.network_error_please_try_again)
        }
        syntax.reduce { copy(errorMessage = error, clickedFriendRequest = null) }
    }.getOrNull()
}
