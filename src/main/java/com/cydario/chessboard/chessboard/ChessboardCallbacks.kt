/*
 * A single function object whose integer kind picks the action. Kind 0 passes a PieceType to a
 * ChessboardController's promotion choice, kind 1 forwards a View to a LessonTestFragment's
 * continue handler, and any other kind builds a new TimeControlState. The context must match the
 * kind, or the casts throw.
 */
package com.cydario.chessboard.chessboard

import android.view.View
import com.dorvolio.chessboard.PieceType
import com.cydario.lessons.presentation.test.LessonTestFragment
import com.cydario.play.timecontrol.model.TimeControlEvent
import com.cydario.play.timecontrol.model.TimeControlState
import org.orbitmvi.orbit.syntax.IntentContext

internal class ChessboardCallbacks(val kind: Int, private val context: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { val c = context as ChessboardController; c.choosePromotion(p1 as PieceType) }
        1 -> { val fragment = context as LessonTestFragment; fragment.onContinueClick(p1 as View) }
        else -> { val event = context as TimeControlEvent.OnGameModeSelected; ((p1 as IntentContext<*>).state as TimeControlState).copy(
                gameMode = event.gameMode,
            )
        }
    }
}
