/*
 * Sorts errors from the live client by how much they are worth reporting. A null throwable is
 * treated like a warning and goes to the info log and a breadcrumb. A fixed list of connection
 * exception types, plus three exceptions matched by exact message, is dropped without any log.
 * Every other throwable is logged as an error together with its message.
 */
package com.cydario.lcc.newlcc.internal

import com.dorvolio.live.client.error.ClientErrorCode
import com.dorvolio.live.client.error.ErrorListener
import com.cydario.logging.Log2
import com.cydario.utilities.logging.CrashlyticsLogger
import java.io.EOFException
import java.io.IOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.nio.channels.ClosedChannelException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.TimeoutException

internal class LccErrorListener : ErrorListener {
    override fun onError(message: String?, throwable: Throwable?) {
        // Branches are checked in order, so the type list wins before any message checks run.
        when (throwable) {
            null -> {
                val logMessage = "onInternalError: message=$message"
                Log2.info(TAG, logMessage)
                CrashlyticsLogger.leaveBreadcrumb(TAG, logMessage)
            }
            is NoRouteToHostException,
            is UnresolvedAddressException,
            is TimeoutException,
            is ClosedChannelException,
            is EOFException -> {
                // known connection errors are not reported
            }
            else -> {
                when {
                    // The message must match exactly. For example, a ConnectException with
                    // "Connection refused" matches none of these cases and is logged as an error.
                    // Because ConnectException and SocketTimeoutException are both IOExceptions,
                    // any of them with the message "Unconnected" is already dropped by this first
                    // case.
                    throwable is IOException && throwable.message == "Unconnected" -> {
                        // not reported
                    }
                    throwable is ConnectException && throwable.message == "Connect timeout" -> {
                        // not reported
                    }
                    throwable is SocketTimeoutException && throwable.message == "Connect timeout" -> {
                        // not reported
                    }
                    else -> Log2.errorWithThrowable(TAG, throwable, "onInternalError: message=$message")
                }
            }
        }
    }

    /**
     * Warnings only reach the info log and a breadcrumb.
     */
    override fun onErrorMessage(internalWarningId: ClientErrorCode?, message: String?) {
        val logMessage = "onInternalWarning: internalWarningId=$internalWarningId, message=$message"
        Log2.info(TAG, logMessage)
        CrashlyticsLogger.leaveBreadcrumb(TAG, logMessage)
    }

    companion object {
        private val TAG = LccHelperImpl.tagForLiveClass(LccErrorListener::class.java)
    }
}
