/*
 * Requests: a Sync carrying a desired CeeState, or an IdleRequest.
 */
package com.cydario.compengine.v2

sealed class EngineRequest {

    data class Sync(val desiredState: CeeState) : EngineRequest()

    class IdleRequest : EngineRequest()

}
