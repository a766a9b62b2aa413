/*
 * Turns a stream of friends connection states into friends states: each Disconnected becomes
 * Unavailable, and each Connected becomes Available with the same friends list.
 */
package com.cydario.live.friends

import com.cydario.live.model.FriendsConnectionState
import com.cydario.live.model.FriendsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LccFriendsFlow(
    private val upstream: Flow<FriendsConnectionState>,
) : Flow<FriendsState> {

    /**
     * Each call to collect starts its own collection of upstream and emits one mapped value per
     * upstream value.
     */
    override suspend fun collect(collector: FlowCollector<FriendsState>) {
        upstream.collect {
            collector.emit(
                when (it) {
                    is FriendsConnectionState.Disconnected -> FriendsState.Unavailable
                    is FriendsConnectionState.Connected -> FriendsState.Available(
                        friends = it.friends,
                    )
                },
            )
        }
    }
}
