/*
 * Picks one of three mappings by kind: a connect-timeout test on a Throwable, a graphics-layer
 * setup, or hiding the flow in a ResultState.
 */
package com.cydario.live.client

import com.cydario.result.state.ResultState
import graphics.GraphicsLayerScope
import java.net.SocketTimeoutException
import org.orbitmvi.orbit.syntax.IntentContext

class SocketTimeoutMapper(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any = when (this.kind) {
        0 -> {
            val throwable: Throwable = input as Throwable
            // Both checks must hold, so a SocketTimeoutException with any other message gives
            // false.
            throwable is SocketTimeoutException && throwable.message == "Connect timeout"
        }
        1 -> {
            val graphicsScope = input as GraphicsLayerScope
            graphicsScope.setCompositingStrategy(1)
            // Unit is returned so that this branch still yields an Any.
            Unit
        }
        else -> ((input as IntentContext<*>).state as ResultState).copy(flowVisible = false)
    }
}
