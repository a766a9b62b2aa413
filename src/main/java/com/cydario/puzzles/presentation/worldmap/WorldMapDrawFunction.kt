/*
 * Runs one action, chosen by kind, on its argument and returns Unit. Kind 0 calls the captured
 * function first, and any other kind uses the captured value directly.
 */
package com.cydario.puzzles.presentation.worldmap

/** Several small lambdas sharing one class, selected by [kind]. */
class WorldMapDrawFunction(
    val kind: Int,
    val captured: Any?,
) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val colorProvider = captured as Function0<*>
                val scope = p1 as u1.e_2
                u1.e_2.l1(scope, (colorProvider() as s1.c1_2).r(), 0L, 0L, 0f, null, 126)
            }
            else -> {
                // Every kind other than 0 reaches this branch, so an unknown kind is not rejected.
                val placeable = captured as androidx.compose.ui.layout.l0_2
                val scope = p1 as androidx.compose.ui.layout.l0_2.a_2
                androidx.compose.ui.layout.l0_2.a_2.F(scope, placeable, 0, 0)
            }
        }
        return Unit
    }
}
