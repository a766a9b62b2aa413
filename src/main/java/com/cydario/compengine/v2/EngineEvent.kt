/*
 * Events for the engine loop: enqueue or dispatch a request, or handle one received UCI line.
 */
package com.cydario.compengine.v2

sealed class EngineEvent {

    class Enqueue(val request: BaseRequest) : EngineEvent()

    class Dispatch(val request: BaseRequest) : EngineEvent()

    class UciLine(val line: String) : EngineEvent() {

        /**
         * For "json {...}" this is "json"; a line with no space is its own command.
         */
        val command: String = line.substringBefore(' ')
    }

}
