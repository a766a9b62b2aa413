/*
 * Decides which throwables to report. Cancellations, unknown hosts and socket timeouts, subclasses
 * included, return false, and every other throwable returns true.
 */
package com.cydario.utilities.logging

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class CrashlyticsFilter {
    fun filter(t: Throwable): Boolean {
        return when (t) {
            is CancellationException -> false
            is UnknownHostException -> false
            is SocketTimeoutException -> false
            else -> true
        }
    }
}
