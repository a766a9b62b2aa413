/*
 * Opens the live connection by handing the metadata's live session to its connection manager.
 */
package com.cydario.live.client

import com.cydario.live.model.LiveClientAction

internal class ConnectLiveAction(
    private val event: LiveClientAction.Connect,
) {

    operator fun invoke() {
        event.clientMetadata.connectionManager.connect(event.clientMetadata.liveSession)
    }
}
