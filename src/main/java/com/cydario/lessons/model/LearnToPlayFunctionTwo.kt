package com.cydario.lessons.model

import com.dorvolio.chessboard.variants.GenericVariant
import com.cydario.result.GameEndPopupViewModel
import org.orbitmvi.orbit.syntax.IntentContext
import request.EquipPieceThemeRequest
import text.FriendAddedReducer

// Runs one of several lambda bodies, chosen by kind.
internal class LearnToPlayFunctionTwo(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? =
        when (kind) {
            0 -> {
                input as GenericVariant<*>
                // Kind 0 is true only for a LearnToPlayPosition whose result is CHECK.
                input.let { it is LearnToPlayPosition && it.result == LearnToPlayResult.CHECK }
            }
            1 -> {
                input as IntentContext<*, *>
                val state = input.state as GameEndPopupViewModel.State
                // Kind 1 hides the flow and leaves isEnabled as it was.
                state.copy(flowVisible = false)
            }
            else -> {
                input as FriendAddedReducer
                // An endIndex of -1 gives null. Otherwise the second value is endIndex minus the
                // low 32 bits of bitboard; for example, 20 and 12 give 8.
                input.endIndex().takeIf { it != -1 }?.let { endIndex ->
                    EquipPieceThemeRequest(
                        0,
                        endIndex - (input.bitboard() and 0xffffffffL).toInt()
                    )
                }
            }
        }
}
