package com.cydario.compengine.v2

// Consumes engine events one at a time, passing the current state through each handler.
internal suspend fun ChessExplanationEngine.runMainLoop() {
    // The loop starts with no queued requests, and uci is sent before any event is read.
    var state: EngineState = EngineState.Initializing(emptyList())
    uciEngine.writeCommand("uci")

    // This runs until commandChannel closes, and each handler receives the state returned by the
    // previous one.
    for (event in commandChannel) {
        state = when (event) {
            is ExplanationEngineEvent.UciLineReceived -> handleUciLine(state, event)
            is ExplanationEngineEvent.NewRequestReceived -> enqueueRequest(state, event.request)
            is ExplanationEngineEvent.RequestCancelled -> removeRequest(state, event.request)
        }
    }
}
