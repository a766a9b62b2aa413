/*
 * Disconnects the live client, clearing the client's listeners first and then calling disconnect
 * on the connection manager.
 */
package com.cydario.live.client

import com.cydario.live.model.LiveClientAction

internal class DisconnectLiveAction(
    private val event: LiveClientAction.Disconnect,
) {

    operator fun invoke() {
        event.clientMetadata.client.resetListeners()
        event.clientMetadata.connectionManager.disconnect(true)
    }
}
