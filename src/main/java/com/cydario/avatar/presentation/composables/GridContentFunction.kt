package com.cydario.avatar.presentation.composables

import com.cydario.chessboard.compose.BoardCallbackResetEffect
import com.cydario.chessboard.compose.BoardCallbacks
import com.cydario.chessboard.compose.BoardController
import com.cydario.utils.coach.PieceType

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
                val safeThis = onStateChange as e0.n0_2
                // The item count, the keys and the content all come from this one entries list, so
                // they stay aligned in declaration order.
                val scrollableItems = PieceType.entries
                safeThis.d(
                    scrollableItems.size,
                    CoachShopGrid.CoachIndexMapper(MultiModeFunction(0), scrollableItems),
                    CoachShopGrid.CoachIndexNullFunction(scrollableItems),
                    h1.g_2(
                        -1117249557,
                        true,
                        CoachShopGrid.CoachItemContent(
                            coaches = scrollableItems,
                            selectedCoach = selectedCoach,
                            onSelect = onSelect
                        )
                    ),
                )
                return Unit
            }
            else -> {
                val controller = coach as BoardController
                val boardColor = onCoachChanged as BoardCallbacks
                // The display settings are applied before the effect object is returned.
                controller.setDisplaySettings(boardColor)
                return BoardCallbackResetEffect(controller)
            }
        }
    }
}
