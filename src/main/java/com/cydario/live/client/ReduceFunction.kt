package com.cydario.live.client

import com.cydario.live.model.LiveClientAction
import com.cydario.live.model.LiveEvent2
import com.cydario.live.model.LiveSessionState2

/**
 * Adapts LccStateMachine.reduce to the Function2 reducer StateStore takes, adding no logic.
 */
internal class ReduceFunction(
    private val machine: LccStateMachine
) : Function2<LiveSessionState2, LiveEvent2?, Pair<LiveSessionState2, List<LiveClientAction>>> {

    // StateStore only ever hands on dispatched events, so event is never null here.
    override fun invoke(
        state: LiveSessionState2,
        event: LiveEvent2?
    ): Pair<LiveSessionState2, List<LiveClientAction>> =
        machine.transition(state, requireNotNull(event))
}
