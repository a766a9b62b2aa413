/*
 * Handles each change of the search term with one reduce step, calling ReviewStateUpdater with 1
 * and the new term.
 */
package com.cydario.profile.friend

import com.cydario.gamereview.review.presentation.ReviewStateUpdater
import org.orbitmvi.orbit.syntax.Syntax

internal class SearchTermChangedIntent(
    private val searchTerm: String,
) : suspend (Syntax<FriendListState, *>) -> Unit {

    override suspend fun invoke(syntax: Syntax<FriendListState, *>) {
        syntax.reduce(reducer = ReviewStateUpdater(1, searchTerm))
    }
}
