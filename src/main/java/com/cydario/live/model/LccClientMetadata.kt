package com.cydario.live.model

import com.dorvolio.live.client.cometd.jetty.JettyCometDClient
import com.dorvolio.live.client.connection.ConnectionManager
import com.dorvolio.live.client.game.ChallengeManager
import com.dorvolio.live.client.game.GameManager
import com.dorvolio.live.client.relation.UserRelationManager

/**
 * The live client of one session with the managers registered on it (see
 * ConnectAndRegisterSession) and the live session it connects with.
 */
data class LccClientMetadata(
    val client: JettyCometDClient,
    val connectionManager: ConnectionManager,
    val userRelationManager: UserRelationManager,
    val challengeManager: ChallengeManager,
    val gameManager: GameManager,
    val liveSession: String,
)
