/*
 * Hands a list of user search results to the friend list state in one reduce step, passing the
 * view model to the reducer along with them.
 */
package com.cydario.profile.friend

import com.cydario.utils.user.UserSearchResultItem
import org.orbitmvi.orbit.syntax.Syntax

internal class SearchResultsIntent(
    private val searchResults: List<UserSearchResultItem>,
    private val viewModel: FriendListViewModel,
) : suspend (Syntax<FriendListState, *>) -> Unit {

    override suspend fun invoke(syntax: Syntax<FriendListState, *>) {
        syntax.reduce(FriendSearchResultsReducer(searchResults, viewModel))
    }
}
