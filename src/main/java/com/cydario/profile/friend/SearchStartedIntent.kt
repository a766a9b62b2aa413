/*
 * Handles the start of a friend search with one reduce step using EofExceptionMapper(2) on the
 * friend list state.
 */
package com.cydario.profile.friend

import com.cydario.live.client.EofExceptionMapper
import org.orbitmvi.orbit.syntax.Syntax

internal class SearchStartedIntent() :
    suspend (Syntax<FriendListState, *>) -> Unit {

    override suspend fun invoke(syntax: Syntax<FriendListState, *>) {
        syntax.reduce(reducer = EofExceptionMapper(2))
    }
}
