/*
 * Picks one of four results by kind: Unit for a ChessBoardView, a String prefixed with "push ", a
 * TimeControlState copy with the time picker closed, or the ByteArray itself.
 */
package com.cydario.chessboard.chessboard

import com.dorvolio.chessboard.v2.ChessBoardView
import com.cydario.play.timecontrol.model.TimeControlState
import org.orbitmvi.orbit.syntax.IntentContext

internal class ChessboardIntentLambda(private val kind: Int) : Function1<Any, Any> {
    override fun invoke(value: Any): Any = when (kind) {
        0 -> {
            value as ChessBoardView
            Unit
        }
        1 -> "push ${value as String}"
        2 -> (value as IntentContext<TimeControlState>).state.copy(timePickerOpen = false)
        else -> value as ByteArray
    }
}
