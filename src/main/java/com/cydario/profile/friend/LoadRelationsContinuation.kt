package com.cydario.profile.friend

import com.cydario.logging.Log2
import com.cydario.utils.rethrowIfCancellation
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun FriendProfileViewModel.loadRelations(
    syntax: Syntax<FriendScreenState, FriendPopupEvent>,
) {
    val state = syntax.state
    // Relations are only fetched for mixed kid status; otherwise userRelations stays unchanged.
    if (!state.hasMixedKidStatus()) return

    // runCatching also catches CancellationException, so it is rethrown below to keep coroutine
    // cancellation working.
    runCatching {
        val relations = signedInUserService.getUserRelations(state.friend.username)
        syntax.reduce { copy(userRelations = relations) }
    }.onFailure {
        it.rethrowIfCancellation()
        Log2.errorWithThrowable("FriendProfileViewModel", it, "Error while loading user relations")
    }.getOrNull()
}
