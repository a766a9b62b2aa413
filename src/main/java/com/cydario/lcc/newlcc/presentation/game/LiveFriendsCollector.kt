/*
 * A cold flow that turns each FriendsState from the live friends source into its list of friends.
 * Every collection subscribes to the source anew and emits one list per state, in order.
 */
package com.cydario.lcc.newlcc.presentation.game

import com.cydario.live.friends.LccFriendsFlow
import com.cydario.live.model.FriendsState
import com.cydario.live.model.LccFriend
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveFriendsCollector(
    private val source: LccFriendsFlow,
) : Flow<List<LccFriend>> {

    override suspend fun collect(collector: FlowCollector<List<LccFriend>>) {
        source.collect(LiveFriendsMapCollector(collector))
    }

    private class LiveFriendsMapCollector(
        private val downstream: FlowCollector<List<LccFriend>>,
    ) : FlowCollector<FriendsState> {
        override suspend fun emit(value: FriendsState) {
            downstream.emit(value.friends)
        }
    }
}
