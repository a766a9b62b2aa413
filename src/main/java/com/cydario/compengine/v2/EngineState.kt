/*
 * Lifecycle states of the engine. Requests wait in Initializing, and Running keeps the current
 * request apart from those still pending.
 */
package com.cydario.compengine.v2

internal sealed class EngineState {
    data class Idle(val ceeState: CeeState?) : EngineState()

    data class Initializing(val pendingRequests: List<BaseCompEngine<*>>) : EngineState()

    data class Running(
        val ceeState: CeeState?,
        val currentRequest: BaseCompEngine<*>,
        val pendingRequests: List<BaseCompEngine<*>>,
    ) : EngineState()
}
