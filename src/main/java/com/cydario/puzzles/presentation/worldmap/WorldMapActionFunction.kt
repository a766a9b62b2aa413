/*
 * Bundles three callbacks into one function object, chosen by kind, with the payload and argument
 * cast to match. Kind 0 reduces the world-map state so the payload string shows as a titled
 * explored area. Kind 1 handles a click in a two-button dialog, and any other kind maps a
 * d9.d_2.b_2 value.
 */
package com.cydario.puzzles.presentation.worldmap

import android.view.View
import com.cydario.utils.DialogButtonListener
import com.cydario.utils_ui.TwoButtonDialogFragment
import org.orbitmvi.orbit.syntax.IntentContext

class WorldMapActionFunction(
    private val kind: Int,
    private val payload: Any,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                // A kind that does not match its payload or argument types throws
                // ClassCastException here or on the next cast.
                val withTitle = payload as String
                val state = (p1 as IntentContext<*>).state as WorldMapContract.PuzzleWorldMapState
                state.copy(exploredArea = ExploredArea.Titled(withTitle))
            }
            1 -> {
                val dialog = payload as TwoButtonDialogFragment
                val it = p1 as View
                val h = dialog.r()
                // The listener is the parent fragment if it handles clicks, otherwise the activity
                val f2 = h as? DialogButtonListener ?: dialog.l0() as? DialogButtonListener
                f2?.onDialogButtonClick(it.id, "TwoButtonDialogFragment")
                // The cancel runs after the listener call, and it is skipped when I0() returns
                // null.
                dialog.I0()?.cancel()
                Unit
            }
            else -> {
                val event = payload as w1.c_2
                val wrapper = p1 as d9.d_2.b_2
                if (wrapper is d9.d_2.b_2.c_2) {
                    d9.d_2.b_2.c_2(event)
                } else if (wrapper is d9.d_2.b_2.b_3) {
                    wrapper.b().b()
                    wrapper
                } else {
                    wrapper
                }
            }
        }
}
