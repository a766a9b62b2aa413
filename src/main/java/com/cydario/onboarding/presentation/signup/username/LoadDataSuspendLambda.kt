/*
 * A suspend extension on the view model that makes two repository calls in sequence, so a failure
 * in getLegalConditions means getUsernames is never called; the outcome reaches the reducer only
 * as an event passed to dispatch.
 */
package com.cydario.onboarding.presentation.signup.username

import com.cydario.api.v1.AuthRepository
import com.cydario.logging.Log2
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads the legal conditions and the username suggestions, then reports the outcome as an event.
 */
internal suspend fun SelectUsernameViewModel.loadLegalConditionsAndUsernames(userService: AuthRepository) {
    try {
        val legalConditions = userService.getLegalConditions()
        val usernames = userService.getUsernames()
        dispatch(SelectUsernameViewModel.Event.OnDataLoaded(usernames, legalConditions))
    } catch (e: Throwable) {
        // Cancellation is rethrown so that a cancelled load is neither logged nor turned into an
        // OnError event.
        if (e is CancellationException) throw e
        Log2.e("SelectUsernameViewModel", e, "Error on loading legal conditions and usernames")
        dispatch(SelectUsernameViewModel.Event.OnError(e))
    }
}
