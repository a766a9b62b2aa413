package com.cydario.live.client

import com.cydario.live.model.LccState
import com.cydario.live.model.LccStateEvent
import com.cydario.live.model.LiveClientAction

/**
 * Adapts LccStateMachine.reduce to the Function2 reducer StateStore takes, adding no logic.
 */
internal class ReduceFunction(
    private val machine: LccStateMachine
) : Function2<LccState, LccStateEvent, Pair<LccState, List<LiveClientAction>>> {

    override fun invoke(
        state: LccState,
        event: LccStateEvent
    ): Pair<LccState, List<LiveClientAction>> =
        machine.reduce(state, event)
}
