/*
 * Translates connection callbacks from the dorvolio client into LiveEvent2.ConnectionEvent values
 * and passes each one to the injected dispatcher, which LccRepository wires to its state store.
 * Most callback data is dropped: only the relations, the failure message and failure, and the
 * disconnect reason travel on.
 */
package com.cydario.live.client

import com.dorvolio.live.client.connection.ConnectionFailure
import com.dorvolio.live.client.connection.ConnectionListener
import com.dorvolio.live.client.relation.UserRelations
import com.dorvolio.live.client.server.ServerStats
import com.dorvolio.live.client.user.AuthenticatedUser
import com.cydario.live.model.LiveEvent2

internal class LccConnectionListener(
    private val eventDispatcher: (LiveEvent2) -> Unit
) : ConnectionListener {

    override fun onOtherClientEntered() {
        eventDispatcher.invoke(LiveEvent2.ConnectionEvent.OnOtherClientEntered)
    }

    /**
     * The user and server stats are discarded, so the event carries only the relations.
     * Reconnection below has the same shape with a different event.
     */
    override fun onConnected(
        user: AuthenticatedUser,
        userRelations: UserRelations,
        stats: ServerStats
    ) {
        val event = LiveEvent2.ConnectionEvent.OnConnectionEstablished(userRelations)
        eventDispatcher.invoke(event)
    }

    override fun onReconnected(
        user: AuthenticatedUser,
        userRelations: UserRelations,
        stats: ServerStats
    ) {
        val event = LiveEvent2.ConnectionEvent.OnConnectionReestablished(userRelations)
        eventDispatcher.invoke(event)
    }

    override fun onConnectionResumed() {
        eventDispatcher.invoke(LiveEvent2.ConnectionEvent.OnConnectionRestored)
    }

    /**
     * failure may be null and is forwarded as given, together with the message.
     */
    override fun onAuthenticationFailed(
        user: AuthenticatedUser,
        message: String,
        failure: ConnectionFailure?
    ) {
        val event = LiveEvent2.ConnectionEvent.OnConnectionFailure(message, failure)
        eventDispatcher.invoke(event)
    }

    /**
     * A null disconnectReason passes straight into OnConnectionLost.
     */
    override fun onConnectionError(
        user: AuthenticatedUser,
        disconnectReason: String?
    ) {
        val event = LiveEvent2.ConnectionEvent.OnConnectionLost(disconnectReason)
        eventDispatcher.invoke(event)
    }

    override fun onKicked() {
        eventDispatcher.invoke(LiveEvent2.ConnectionEvent.OnKicked)
    }

    /**
     * Status changes raise no event, so connection state comes only from the callbacks above.
     */
    override fun onConnectionStatusChanged(
        user: AuthenticatedUser,
        isConnected: Boolean?
    ) = Unit
}
