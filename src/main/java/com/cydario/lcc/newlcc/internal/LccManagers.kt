/*
 * Looks up each component manager of one live client on first read and caches it. Later reads
 * return that same instance, and a manager that is never read is never looked up.
 */
package com.cydario.lcc.newlcc.internal

import com.dorvolio.live.client.Client
import com.dorvolio.live.client.connection.ConnectionManager
import com.dorvolio.live.client.event.PublicEventListManager
import com.dorvolio.live.client.game.ChallengeManager
import com.dorvolio.live.client.game.GameManager

class LccManagers(private val client: Client) {

    val connectionManager: ConnectionManager by lazy { client.getComponentManager(ConnectionManager::class.java) }

    val challengeManager: ChallengeManager by lazy { client.getComponentManager(ChallengeManager::class.java) }

    val gameManager: GameManager by lazy { client.getComponentManager(GameManager::class.java) }

    val publicEventsManager: PublicEventListManager by lazy { client.getComponentManager(PublicEventListManager::class.java) }

}
