/*
 * Holds two functions chosen by kind. Kind 0 returns Unit. Any other kind is a state reducer for
 * the games list: it flips edit mode, clears every item's selection and the select-all flag, and
 * stores the previous edit flag in wasEdit.
 */
package com.cydario.chessboard.chessboard

import com.cydario.mygames.presentation.MyGamesViewModel
import org.orbitmvi.orbit.syntax.IntentContext

class BoardStateLambda(val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> Unit
            else -> {
                val context = p1 as IntentContext<MyGamesViewModel.State>
                val state = context.state
                state.copy(
                    items = context.state.items.map { it.copy(isSelected = false) },
                    isAllSelected = false,
                    isEdit = !context.state.isEdit,
                    wasEdit = context.state.isEdit,
                )
            }
        }
}
