/*
 * Kind 0 takes a List and returns Unit; other kinds return the IntentContext's TimeControlState
 * copied with popupMetadata set to None.
 */
package com.cydario.chessboard.chessboard

import com.cydario.play.timecontrol.model.PopupMetadata
import com.cydario.play.timecontrol.model.TimeControlState
import org.orbitmvi.orbit.syntax.IntentContext

internal class ChessboardListLambda(
    private val kind: Int
) : Function1<Any, Any> {
    override fun invoke(value: Any): Any = when (kind) {
        0 -> { value as List<*>; Unit }
        else -> (value as IntentContext<TimeControlState>).state.copy(popupMetadata = PopupMetadata.None)
    }
}
