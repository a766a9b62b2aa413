package com.cydario.compengine.v2

import kotlinx.coroutines.CompletableDeferred

/**
 * A request to the explanation engine. Each instance owns its own result, [state], created when the
 * instance is constructed.
 */
abstract class BaseCompEngine<T> {

    val state: CompletableDeferred<T> = CompletableDeferred()

    abstract val settings: EngineRequest?

    /**
     * Consumes one line of engine output and tells the engine loop how to go on.
     */
    abstract fun buildRequest(event: ExplanationEngineEvent.UciLineReceived, newState: CeeState?): CeeStepResult

    abstract val commands: List<String>
}
