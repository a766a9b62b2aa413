/*
 * Kind 0 takes a ChessBoardView and returns an empty list; other kinds return the IntentContext's
 * TimeControlState copied with popupMetadata reset to None, with its other fields unchanged.
 */
package com.cydario.chessboard.chessboard

import com.dorvolio.chessboard.v2.ChessBoardView
import com.cydario.play.timecontrol.model.PopupMetadata
import com.cydario.play.timecontrol.model.TimeControlState
import org.orbitmvi.orbit.syntax.IntentContext

internal class ChessboardStateLambda(private val kind: Int) : Function1<Any, Any> {
    override fun invoke(value: Any): Any = when (kind) {
        0 -> { value as ChessBoardView; emptyList<Any>() }
        else -> (value as IntentContext<TimeControlState>).state.copy(popupMetadata = PopupMetadata.None)
    }
}
