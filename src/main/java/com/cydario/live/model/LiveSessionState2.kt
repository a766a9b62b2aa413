/*
 * Models a live session's lifecycle as sealed states. Connecting, ConnectedSession and
 * Reconnecting carry clientMetadata, and the other four states throw IllegalStateException when it
 * is read. isActive returns true for exactly those three states, so it can guard any read of
 * clientMetadata.
 */
package com.cydario.live.model

import com.dorvolio.live.client.relation.UserRelations

sealed class LiveSessionState2 {

    abstract val clientMetadata: LccClientMetadata

    /**
     * The when lists every subclass without an else branch, so adding a state fails to compile
     * until it is sorted here.
     */
    fun isActive(): Boolean = when (this) {
        Disconnected,
        AcquiringLiveSession,
        is InitiatingClient,
        is Failure -> false
        is Connecting,
        is ConnectedSession,
        is Reconnecting -> true
    }

    /**
     * Only a token exists at this stage, so its clientMetadata getter throws.
     */
    data class InitiatingClient(
        val token: String,
    ) : LiveSessionState2() {
        override val clientMetadata: LccClientMetadata
            get() = throw IllegalStateException("We shouldn't request clientMetadata from the InitiatingClient state")
    }

    data class Connecting(
        override val clientMetadata: LccClientMetadata,
        val connectionAttempts: Int,
    ) : LiveSessionState2()

    data class ConnectedSession(
        override val clientMetadata: LccClientMetadata,
        val userRelations: UserRelations,
        val logoutScheduled: Boolean,
    ) : LiveSessionState2()

    data class Reconnecting(
        override val clientMetadata: LccClientMetadata,
        val userRelations: UserRelations,
    ) : LiveSessionState2()

    data object Disconnected : LiveSessionState2() {
        override val clientMetadata: LccClientMetadata
            get() = throw IllegalStateException("We shouldn't request clientMetadata from the Disconnected state")
    }

    data object AcquiringLiveSession : LiveSessionState2() {
        override val clientMetadata: LccClientMetadata
            get() = throw IllegalStateException("We shouldn't request clientMetadata from the AcquiringLiveToken state")
    }

    /**
     * Pairs the earlier LiveSessionState with what to do next, given as a ScheduledAction.
     */
    data class Failure(
        val liveSessionState: LiveSessionState,
        val scheduledAction: ScheduledAction,
    ) : LiveSessionState2() {
        override val clientMetadata: LccClientMetadata
            get() = throw IllegalStateException("We shouldn't request clientMetadata from the Failure state")
    }
}
