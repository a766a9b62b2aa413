/*
 * Returns true only for a ConnectException whose message is exactly "Connect timeout"; a
 * non-Throwable input throws ClassCastException.
 */
package com.cydario.live.client

import java.net.ConnectException

class ConnectTimeoutPredicate : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any {
        val throwable: Throwable = input as Throwable
        return throwable is ConnectException && throwable.message == "Connect timeout"
    }
}
