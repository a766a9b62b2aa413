/*
 * Picks one of two transforms by kind: kind 0 returns the intent context's state with
 * slowChessLoading set, and any other kind rebuilds a call from a two-item list.
 */
package com.cydario.mygames.presentation

import org.orbitmvi.orbit.syntax.IntentContext

class ArgsMapper(
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val context0 = p1 as IntentContext<MyGamesState>
                context0.state.copy(slowChessLoading = true)
            }
            else -> {
                // Restores the value from its saved list form
                val args1 = p1 as List<Any>
                // Index 0 is the flag and index 1 the value, but v2.y_2 takes them in the reverse
                // order; a null at either index throws at the !!, and a shorter list throws on
                // indexing.
                val flag = (args1[0] as Boolean?)!!
                val value = (args1[1] as v2.i_2?)!!
                v2.y_2(value.c(), flag)
            }
        }
    }
}
