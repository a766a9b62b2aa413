package com.cydario.live.model

/**
 * The live connection as screens see it (see MappedStateFlow).
 */
sealed class ConnectionState {
    data object Disconnected : ConnectionState()
    data object Connecting : ConnectionState()
    data object Connected : ConnectionState()
    data object Reconnecting : ConnectionState()
    data class Failure(val failure: LiveSessionState) : ConnectionState()
}
