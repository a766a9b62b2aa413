/*
 * Kind 1 returns the IntentContext's TimeControlState copied with sheetVisible false. Kind 0 and
 * every other kind return Unit without reading the argument.
 */
package com.cydario.chessboard.chessboard

import com.cydario.play.timecontrol.model.TimeControlState
import org.orbitmvi.orbit.syntax.IntentContext

internal class ChessboardReducers(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> Unit
        1 -> ((p1 as IntentContext<*>).state as TimeControlState).copy(
            sheetVisible = false,
        )
        else -> {}
    }
}
