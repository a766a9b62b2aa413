package com.cydario.live.model

/**
 * Closed set of live-session outcomes, each a singleton. Kept by LiveSessionState2.Failure and
 * shown through ConnectionState.Failure.
 */
sealed class LiveSessionState {
    data object Kicked : LiveSessionState()
    data object LiveSessionFailure : LiveSessionState()
    data object NoConnection : LiveSessionState()
    data object OtherClientEntered : LiveSessionState()
    data object OutdatedVersion : LiveSessionState()
    data object ServerError : LiveSessionState()
    data object Unknown : LiveSessionState()
}
