package com.cydario.avatar.model

import com.cydario.logging.Log2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler for the avatar action flow that logs uncaught errors.
 */
private class AvatarErrorHandler : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    /**
     * The error is only logged. The collector receives no emission and nothing is rethrown.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        Log2.errorWithThrowable(
            "AvatarManager",
            error,
            "Uncaught error in the avatarState.actions flow",
        )
    }
}
