package com.cydario.lessons.model

import com.dorvolio.chessboard.variants.GenericVariant
import com.cydario.result.GameEndPopupViewModel
import database.MapRouteHolder
import org.orbitmvi.orbit.syntax.IntentContext
import text.FriendAddedReducer

// Runs one of several lambda bodies, chosen by kind.
internal class LearnToPlayFunctionZero(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? =
        when (kind) {
            0 -> {
                // Kind 0 is true only for a LearnToPlayPosition whose result is STAR_CAPTURED;
                // every other variant gives false.
                input as GenericVariant<*>
                input.let { it is LearnToPlayPosition && it.result == LearnToPlayResult.STAR_CAPTURED }
            }
            1 -> {
                input as IntentContext<*, *>
                val state = input.state as GameEndPopupViewModel.State
                // Kind 1 returns a copy of the popup state with isEnabled off.
                state.copy(isEnabled = false)
            }
            2 -> {
                input as FriendAddedReducer
                input.update()
                // Kind 2 returns Unit, so any result of update is dropped.
                Unit
            }
            else -> {
                input as MapRouteHolder
                input.step()
            }
        }
}
