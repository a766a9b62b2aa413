/*
 * Lets catch blocks pass cancellation through while handling other throwables.
 */
package com.cydario.utils

import java.util.concurrent.CancellationException

fun Throwable.rethrowIfCancellation() {
    if (this is CancellationException) {
        throw this
    }
}
