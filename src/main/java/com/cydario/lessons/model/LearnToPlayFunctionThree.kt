package com.cydario.lessons.model

import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.GameOverReason
import com.cydario.result.GameEndPopupViewModel
import org.orbitmvi.orbit.syntax.IntentContext
import com.dorvolio.chessboard.GameResult2
import request.EquipPieceThemeRequest
import text.FriendAddedReducer

// Runs one of several lambda bodies, chosen by kind.
internal class LearnToPlayFunctionThree(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? =
        when (kind) {
            0 -> {
                input as GenericVariant<*>
                // Kind 0 is true only for a StandardPosition that white won by checkmate.
                input.let { it is StandardPosition && it.result == GameOverReason.WHITE_WINS_CHECKMATE }
            }
            1 -> {
                input as String
                // Kind 1 wraps the given type name in an "UnhandledType" result whose message
                // quotes that name.
                GameResult2(
                    id = "UnhandledType",
                    message = StringBuilder().run {
                        append("Unhandled Google Credential of type ")
                        append(input)
                        append(" received")
                        toString()
                    }
                )
            }
            2 -> {
                input as IntentContext<*, *>
                val state = input.state as GameEndPopupViewModel.State
                // Kind 2 hides the flow and re-enables the popup in a single copy.
                state.copy(flowVisible = false, isEnabled = true)
            }
            else -> {
                input as FriendAddedReducer
                // A null optionalIndex gives null. Otherwise the first value is the low 32 bits of
                // bitboard minus it; for example, 12 and 5 give 7.
                input.optionalIndex()?.let { startIndex ->
                    EquipPieceThemeRequest(
                        (input.bitboard() and 0xffffffffL).toInt() - startIndex,
                        0
                    )
                }
            }
        }
}
