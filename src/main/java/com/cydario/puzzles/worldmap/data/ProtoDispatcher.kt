/*
 * As a function, mode 0 decodes a ByteArray into a GetWorldResponse, and every other mode returns
 * Unit.
 */
package com.cydario.puzzles.worldmap.data

import app.puzzle.GetWorldResponse

private class ProtoDispatcher(private val mode: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any =
        when (mode) {
            0 -> GetWorldResponse.ADAPTER.decode(p1 as ByteArray)

            else -> Unit
        }
}
