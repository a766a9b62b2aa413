/*
 * Sends to a channel without suspending by using trySend, rethrowing the close cause on a closed
 * channel, and failing with IllegalStateException when a channel that is still open refuses the
 * element.
 */
package com.cydario.compengine.v2

import kotlinx.coroutines.channels.Channel

fun <T : Any?> Channel<T>.getOrThrow(elem: T) {
    val result = trySend(elem)
    if (result.isFailure) {
        if (result.isClosed) {
            throw result.exceptionOrNull()
                ?: error("Trying to call 'getOrThrow' on a channel closed without a cause")
        }
        error("Trying to call 'getOrThrow' on a failed result of a non-closed channel")
    }
}
