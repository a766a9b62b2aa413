/*
 * Creates and configures the live CometD client without connecting it. A JettyCometDClient is
 * built on the comma-joined production server URLs. Component managers are then registered on it,
 * each with the matching listener taken from the repository, and the CometD connection manager
 * gets its reconnect and timeout settings. The client and managers, plus the live session carried
 * by the triggering event, are dispatched in OnClientInitiated. Connecting happens later, through
 * the connection manager placed in that metadata.
 */
package com.cydario.live.client

import com.dorvolio.live.client.announce.AnnounceManager
import com.dorvolio.live.client.chat.ChatManager
import com.dorvolio.live.client.cometd.jetty.JettyCometDClient
import com.dorvolio.live.client.connection.ConnectionManager
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager
import com.dorvolio.live.client.error.ErrorManager
import com.dorvolio.live.client.game.ChallengeManager
import com.dorvolio.live.client.game.GameManager
import com.dorvolio.live.client.relation.UserRelationManager
import com.dorvolio.live.common.ClientFeature
import com.cydario.api.ServerEnvironment
import com.cydario.api.internal.UserAgentProvider
import com.cydario.live.internal.buildServerUrls
import com.cydario.live.model.LccClientMetadata
import com.cydario.live.model.LiveClientAction
import com.cydario.live.model.LiveEvent2

internal class ConnectAndRegisterSession(
    private val store: LccRepository,
    private val event: LiveClientAction.InitiateTheClient,
) {

    operator fun invoke() {
        // Every host built for the production environment goes into one comma-separated string,
        // which is the form handed to the client constructor.
        val serverUrls = buildServerUrls(ServerEnvironment.PRODUCTION.host).joinToString(",")
        val client = JettyCometDClient(serverUrls, store.connectionListener, 3000, 500)
        client.registerComponentManager(ErrorManager::class.java, store.presenceListener)

        val connectionManager = client.getComponentManager(ConnectionManager::class.java)
        // Reconnect and timeout tuning is applied only when the connection manager is the CometD
        // implementation; any other manager keeps its own settings.
        if (connectionManager is CometDConnectionManager) {
            val apiUserAgentProvider: UserAgentProvider = store.apiUserAgentProvider
            connectionManager.maxBackoffInterval = 3000L
            connectionManager.backoffIncrement = 500L
            connectionManager.maxReconnectAttempts = 1
            connectionManager.metaConnectTimeoutIdle = 7000L
            connectionManager.metaConnectTimeoutPlaying = 3000L
            connectionManager.setClientInfo(
                "CydaRio-Android",
                apiUserAgentProvider.getVersionName(),
                UserAgentProvider.getPlatformInfo().toSet()
            )
        }

        val relationManager =
            client.registerComponentManager(UserRelationManager::class.java, store.friendsListener)
        val challengeManager =
            client.registerComponentManager(ChallengeManager::class.java, store.challengeListener)
        val gameManager = client.registerComponentManager(
            GameManager::class.java,
            store.gameListener,
            ClientFeature.GenericGameSupport,
            ClientFeature.PlayChess
        )
        // The chat and announce managers' return values are not kept, so neither appears in the
        // dispatched metadata.
        client.registerComponentManager(
            ChatManager::class.java,
            store.chatListener,
            ClientFeature.GenericChatSupport
        )
        client.registerComponentManager(
            AnnounceManager::class.java,
            store.announcementListener,
            ClientFeature.AnnounceService
        )
        // Each non-null assertion throws if the lookup or registration it guards returned null,
        // and in that case no OnClientInitiated event is dispatched.
        store.stateStore.dispatchEvent(
            LiveEvent2.OnClientInitiated(
                LccClientMetadata(
                    client = client,
                    connectionManager = connectionManager!!,
                    userRelationManager = relationManager!!,
                    challengeManager = challengeManager!!,
                    gameManager = gameManager!!,
                    liveSession = event.liveSession,
                )
            )
        )
    }
}
