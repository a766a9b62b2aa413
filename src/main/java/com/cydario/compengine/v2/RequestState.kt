/*
 * States of one request exchange with the engine. Every state except Idle holds at most one
 * pending request while it waits for readyok, processing or a stop.
 */
package com.cydario.compengine.v2

sealed class RequestState {
    data object Idle : RequestState()

    data class WaitingForReadyOk(val pendingRequest: BaseRequest?) : RequestState()

    data class ProcessingRequest(
        val request: BaseRequest,
        val pendingRequest: BaseRequest?,
    ) : RequestState()

    data class WaitingForStop(
        val expectedCommand: String,
        val pendingRequest: BaseRequest?,
    ) : RequestState()
}
