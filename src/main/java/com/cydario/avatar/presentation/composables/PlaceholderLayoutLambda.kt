/*
 * Uses the captured index in one of two ways. Kind 0 passes the target placeable, 0 and index to a
 * placement call. Any other kind passes index and the argument to a call on the target and returns
 * its result.
 */
package com.cydario.avatar.presentation.composables

internal class PlaceholderLayoutLambda(
    private val index: Int,
    private val kind: Int,
    private val target: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val placeable = target as androidx.compose.ui.layout.l0_2
                val safeThis = p1 as androidx.compose.ui.layout.l0_2.a_2
                androidx.compose.ui.layout.l0_2.a_2.y(safeThis, placeable, 0, index)
            }
            else -> {
                val selectedIndex = target as e0.z0_2
                return e0.z0_2.g(selectedIndex, index, p1 as androidx.compose.foundation.lazy.layout.j2_2)
            }
        }
        return Unit
    }
}
