package com.cydario.live.client

import com.dorvolio.live.client.connection.ConnectionFailure
import com.dorvolio.live.client.connection.ConnectionListener
import com.dorvolio.live.client.relation.UserRelations
import com.dorvolio.live.client.server.ServerStats
import com.dorvolio.live.client.user.AuthenticatedUser
import com.cydario.live.model.LccStateEvent

/**
 * Maps each connection callback to one LccStateEvent. The user and server stats are never
 * forwarded; only relations or failure details are kept.
 */
internal class LccConnectionListener(
    private val eventDispatcher: (LccStateEvent) -> Unit
) : ConnectionListener {

    override fun onLoggedIn() {
        eventDispatcher.invoke(LccStateEvent.ConnectionEvent.OnLoggedIn)
    }

    override fun onConnected(
        user: AuthenticatedUser,
        userRelations: UserRelations,
        stats: ServerStats
    ) {
        val event = LccStateEvent.ConnectionEvent.OnConnectionEstablished(userRelations)
        eventDispatcher.invoke(event)
    }

    override fun onReconnected(
        user: AuthenticatedUser,
        userRelations: UserRelations,
        stats: ServerStats
    ) {
        val event = LccStateEvent.ConnectionEvent.OnConnectionReestablished(userRelations)
        eventDispatcher.invoke(event)
    }

    override fun onConnectionResumed() {
        eventDispatcher.invoke(LccStateEvent.ConnectionEvent.OnConnectionRestored)
    }

    /**
     * failure may be null and is passed on unchanged with the message.
     */
    override fun onAuthenticationFailed(
        user: AuthenticatedUser,
        message: String,
        failure: ConnectionFailure?
    ) {
        val event = LccStateEvent.ConnectionEvent.OnConnectionFailure(message, failure)
        eventDispatcher.invoke(event)
    }

    /**
     * disconnectReason may be null and is forwarded as-is.
     */
    override fun onConnectionError(
        user: AuthenticatedUser,
        disconnectReason: String?
    ) {
        val event = LccStateEvent.ConnectionEvent.OnConnectionLost(disconnectReason)
        eventDispatcher.invoke(event)
    }

    override fun onKicked() {
        eventDispatcher.invoke(LccStateEvent.ConnectionEvent.OnKicked)
    }

    /**
     * Status changes produce no event, so state follows only the other callbacks.
     */
    override fun onConnectionStatusChanged(
        user: AuthenticatedUser,
        isConnected: Boolean?
    ) = Unit
}
