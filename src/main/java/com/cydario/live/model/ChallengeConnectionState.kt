/*
 * Models whether a challenge connection exists. Only the connected case carries its manager, its
 * state and a reconnecting flag.
 */
package com.cydario.live.model

import com.dorvolio.live.client.game.ChallengeManager

sealed class ChallengeConnectionState {

    data class Connected(
        val challengeManager: ChallengeManager,
        val challengeState: ChallengeState,
        val reconnecting: Boolean,
    ) : ChallengeConnectionState()
    data object Disconnected : ChallengeConnectionState()
}
