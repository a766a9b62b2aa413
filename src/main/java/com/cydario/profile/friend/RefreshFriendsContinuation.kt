/*
 * Reloads the friends list only while the search term is blank. It shows loading, empties the
 * caching service, then asks that service to refresh.
 */
package com.cydario.profile.friend

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun FriendListViewModel.refreshFriends(syntax: Syntax<FriendViewState, Event>) {
    val currentState = syntax.state
    if (currentState.searchTerm.isBlank()) {
        syntax.reduce { copy(loading = true) }
        cachingFriendsService.clear()
        cachingFriendsService.refresh()
    }
}
