/*
 * On a search failure, shows the JSON error message taken from the throwable, stops loading and
 * clears the pending friend removal.
 */
package com.cydario.profile.friend

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun FriendListViewModel.onSearchError(syntax: Syntax<FriendViewState, Event>, error: Throwable) {
    syntax.reduce {
        copy(
            errorMessage = error.getJsonErrorMessage(context),
            loading = false,
            friendToRemove = null,
        )
    }
}
