/*
 * Defines the closed set of events for the live client: a scheduled-delay signal, activity and
 * session life-cycle steps, a user reconnect request, and connection outcomes grouped under a
 * nested sealed class. Because the classes are sealed, an exhaustive when over them must name
 * every subclass, so adding an event forces each such when to change.
 */
package com.cydario.live.model

import com.dorvolio.live.client.connection.ConnectionFailure
import com.dorvolio.live.client.relation.UserRelations

sealed class LiveEvent2 {

    // ********************
    // schedule events
    // ********************

    data object OnScheduledActionDelayPassed : LiveEvent2()

    // ********************
    // life-cycle events
    // ********************

    data object OnActivityStarted : LiveEvent2()
    data object OnAppMinimised : LiveEvent2()

    data class OnLiveSessionLoaded(
        val liveSession: String,
    ) : LiveEvent2()

    data object OnLiveSessionLoadError : LiveEvent2()

    data class OnClientInitiated(
        val clientMetadata: LccClientMetadata,
    ) : LiveEvent2()

    data object OnLoggedIn : LiveEvent2()
    data object OnLoggedOut : LiveEvent2()

    // ********************
    // user's actions events
    // ********************

    data object OnReconnectRequested : LiveEvent2()

    // ********************
    // connection events
    // ********************

    sealed class ConnectionEvent : LiveEvent2() {
        data object OnConnectionRestored : ConnectionEvent()
        /**
         * Established and Reestablished carry the same UserRelations payload and differ only by
         * type.
         */
        data class OnConnectionEstablished(
            val userRelations: UserRelations
        ) : ConnectionEvent()
        data class OnConnectionReestablished(
            val userRelations: UserRelations
        ) : ConnectionEvent()
        /**
         * Unlike OnConnectionFailure, the message here may be null.
         */
        data class OnConnectionLost(
            val message: String?
        ) : ConnectionEvent()
        /**
         * The message is always present, but details may be null, so handlers must cope with a
         * failure that has only text.
         */
        data class OnConnectionFailure(
            val message: String,
            val details: ConnectionFailure?,
        ) : ConnectionEvent()
        data object OnKicked : ConnectionEvent()
        data object OnOtherClientEntered : ConnectionEvent()
    }
}
