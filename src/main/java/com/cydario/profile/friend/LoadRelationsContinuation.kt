/*
 * Fetches the viewed friend's user relations and stores their guardianship in the profile state.
 * Any failure other than cancellation is logged and not shown on the screen.
 */
package com.cydario.profile.friend

import com.cydario.logging.Log2
import com.cydario.profile.friend.FriendProfileViewModel.AsyncEvent
import com.cydario.profile.friend.FriendProfileViewModel.State
import com.cydario.utils.rethrowIfCancellation
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun FriendProfileViewModel.loadRelations(
    syntax: Syntax<State, AsyncEvent>,
) {
    val state = syntax.state
    // Relations are only fetched for mixed kid status; otherwise guardianship stays unchanged.
    if (!state.hasMixedKidStatus) return

    runCatching {
        val relations = signedInUserService.getUserRelations(state.friend.id)
        syntax.reduce { this.state.copy(guardianship = relations.guardianship) }
    }.onFailure {
        // Cancellation is rethrown so the coroutine still stops; otherwise runCatching would
        // swallow it along with real errors.
        it.rethrowIfCancellation()
        Log2.errorWithThrowable("FriendProfileViewModel", it, "Error while loading user relations")
    }.getOrNull()
}
