/*
 * Models the live client's connection lifecycle as a sealed set of states, and derives flags that
 * group them into connected, connecting, disconnected and terminated. Each state prints its class
 * name, except Failure, which prints the failure's name when details are present.
 */
package com.cydario.lcc.newlcc

import androidx.annotation.Keep
import com.dorvolio.live.client.connection.ConnectionFailure

@Keep
sealed class ClientConnectionState {

    @Keep
    data object InitiallyConnected : ClientConnectionState()
    @Keep
    data object NewConnectionAttempt : ClientConnectionState()
    @Keep
    data object ConnectingAfterNetworkError : ClientConnectionState()
    @Keep
    data object Reconnected : ClientConnectionState()
    @Keep
    data object LoggedOut : ClientConnectionState()
    @Keep
    data object Kicked : ClientConnectionState()
    @Keep
    data object WrongLoginToken : ClientConnectionState()
    @Keep
    data object OtherClientEntered : ClientConnectionState()
    @Keep
    data class Failure(val details: ConnectionFailure?) : ClientConnectionState() {
        override fun toString(): String {
            // With null details this prints "Failure".
            return details?.name ?: Failure::class.java.simpleName
        }
    }

    val isActive: Boolean
        get() = isConnected || isConnecting

    val isConnected: Boolean
        get() = this == InitiallyConnected || this == Reconnected

    /**
     * WrongLoginToken counts as connecting, so isActive stays true while a token problem is being
     * handled.
     */
    val isConnecting: Boolean
        get() = this == NewConnectionAttempt ||
            this == ConnectingAfterNetworkError ||
            this == WrongLoginToken

    /**
     * Any state that isn't connected counts here, including connecting states such as
     * NewConnectionAttempt.
     */
    val isDisconnected: Boolean
        get() = !isConnected

    /**
     * Kicked and OtherClientEntered are neither terminated nor active, and Failure is terminated
     * regardless of its details.
     */
    val isTerminated: Boolean
        get() = this == LoggedOut || this is Failure

    override fun toString(): String {
        return this::class.java.simpleName
    }
}
