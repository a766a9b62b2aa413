/*
 * Runs the engine's event loop: it sends "uci" once, then folds each event from commandChannel
 * into a new ChessEngineState until the channel closes. All state changes happen on this one
 * coroutine.
 */
package com.cydario.compengine.v2

private suspend fun ChessEngineImpl.mainLoop() {
    var state: ChessEngineState = ChessEngineState.Initializing(emptyMap(), null)
    uciEngine.sendCommand("uci")

    for (event in commandChannel) {
        when (event) {
            is EngineEvent.Enqueue -> {
                state = state.applyRequest(event.request)
            }

            is EngineEvent.Dispatch -> {
                state = state.cancelRequest(event.request)
            }

            is EngineEvent.UciLine -> {
                state = state.handleUciLine(event)
            }
        }
    }
}
