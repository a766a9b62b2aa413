/*
 * Shows at most one incoming challenge in Compose UI and sends the user's accept or decline back
 * to the store. The nested flow maps each store state to a ChallengeItem, built with the player
 * mapper and the base-time helper. The composable collects that flow as state, and the state is
 * null until the first emission.
 */
package com.cydario.live.challenge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.dorvolio.live.client.game.GameSeek
import com.cydario.live.PlayerInfoMapper
import com.cydario.live.challenge.presentation.ChallengeContent
import com.cydario.live.model.ChallengeState
import com.cydario.live.util.baseTimeInMinutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChallengeNotificationManager(
    private val lccChallengeStore: ChallengeStore,
    private val livePlayerInfoMapper: PlayerInfoMapper,
) {

    /**
     * Each collector of this flow starts its own collection of the store's state stream through
     * ChallengeFlowMapCollector.
     */
    private val challengeFlow = ChallengeFlow(lccChallengeStore.observeState(), ::toChallengeItem)

    @Composable
    fun ChallengeContent() {
        ChallengeContent(
            challenge = challengeFlow.collectAsState(null).value,
            onAccept = { lccChallengeStore.acceptChallenge(it.challenge) },
            onDecline = { lccChallengeStore.declineChallenge(it.challenge) },
        )
    }

    /**
     * The original GameSeek stays in the item so that onAccept and onDecline can pass it straight
     * back to the store.
     */
    private fun toChallengeItem(challenge: GameSeek): ChallengeItem =
        ChallengeItem(
            playerInfo = livePlayerInfoMapper.toPlayerInfo(challenge.from),
            baseTimeMin = challenge.gameTimeConfig.baseTimeInMinutes(),
            challenge = challenge,
        )

    // Emits the first incoming challenge as an item, or null for any other state.
    private class ChallengeFlow(
        private val upstream: Flow<ChallengeState>,
        private val itemTransform: (GameSeek) -> ChallengeItem,
    ) : Flow<ChallengeItem?> {
        override suspend fun collect(collector: FlowCollector<ChallengeItem?>) {
            upstream.collect(ChallengeFlowMapCollector(collector, itemTransform))
        }

        private class ChallengeFlowMapCollector(
            private val downstream: FlowCollector<ChallengeItem?>,
            private val itemTransform: (GameSeek) -> ChallengeItem,
        ) : FlowCollector<ChallengeState> {
            override suspend fun emit(value: ChallengeState) {
                downstream.emit(
                    if (value is ChallengeState.IncomingChallenges) {
                        value.challenges.firstOrNull()?.let { itemTransform.invoke(it) }
                    } else {
                        null
                    }
                )
            }
        }
    }
}
