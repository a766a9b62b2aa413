package com.cydario.compengine.v2

/**
 * One request to the engine: the commands to send ([metadata]), where its results go
 * ([response]), and how the engine's output lines are consumed.
 */
abstract class BaseRequest {

    abstract val response: TaskQueue

    abstract val metadata: UciRequest

    /**
     * The command of the line that ends this request after a "stop"; null when the request
     * cannot be stopped.
     */
    abstract val errorMessage: String?

    /**
     * Consumes one line of engine output; true once the request has finished.
     */
    abstract suspend fun isAvailable(event: EngineEvent.UciLine): Boolean
}
