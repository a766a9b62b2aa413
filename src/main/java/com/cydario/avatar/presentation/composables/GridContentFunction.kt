/*
 * Two-purpose callback. Kind 0 fills a lazy grid with one coach selector per PieceType entry. Any
 * other kind applies board callbacks to a controller and returns the reset effect. The two
 * constructor slots change meaning per kind, so outside kind 0 coach holds a BoardController and
 * onCoachChanged holds BoardCallbacks.
 */
package com.cydario.avatar.presentation.composables

import com.cydario.chessboard.compose.BoardCallbackResetEffect
import com.cydario.chessboard.compose.BoardCallbacks
import com.cydario.chessboard.compose.BoardController
import com.cydario.utils.coach.PieceType
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.remember

@Suppress("UNCHECKED_CAST")
internal class GridContentFunction(
    private val kind: Int,
    private val coach: Any?,
    private val onCoachChanged: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(onStateChange: Any?): Any? {
        when (kind) {
            0 -> {
                val selectedCoach = coach as PieceType
                val onSelect = onCoachChanged as Function1<PieceType, Unit>
                val safeThis = onStateChange as LazyGridScope
                val scrollableItems = PieceType.entries
                // Keying by enum name keeps each item's remembered animation state tied to its
                // coach across recompositions. The selected coach is disabled, so clicking it
                // cannot fire onSelect again.
                safeThis.items(scrollableItems.size, key = { scrollableItems[it].name }) { index ->
                    val item = scrollableItems[index]
                    CoachSelector(
                        coach = item,
                        avatarState = remember(item) { CoachAnimationState() },
                        enabled = item != selectedCoach,
                        onClick = { onSelect(item) },
                    )
                }
                return Unit
            }
            else -> {
                val controller = coach as BoardController
                val boardColor = onCoachChanged as BoardCallbacks
                controller.setDisplaySettings(boardColor)
                return BoardCallbackResetEffect(controller)
            }
        }
    }
}
