/*
 * Sealed engine state with two phases: Initializing holds default option values and at most one
 * pending request, while Running adds UCI request state, current options and position.
 */
package com.cydario.compengine.v2

internal sealed class ChessEngineState {
    data class Initializing(
        val defaultOptionValues: Map<String, String>,
        val pendingRequest: BaseRequest?,
    ) : ChessEngineState()

    data class Running(
        val uciState: RequestState,
        val currentOptions: Map<String, String>,
        val defaultOptionValues: Map<String, String>,
        val position: CeePosition,
    ) : ChessEngineState()
}
