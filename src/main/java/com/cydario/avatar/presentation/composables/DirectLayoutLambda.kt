/*
 * Measures the single child with constraints derived from the incoming ones and returns a layout
 * built from two values read off the placeable, leaving placement to MultiModeLambda kind 0.
 */
package com.cydario.avatar.presentation.composables

internal class DirectLayoutLambda : fi.n_2 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as androidx.compose.ui.layout.e0_2
        val measurable = p2 as j2.e0_2
        val constraints = p3 as h3.b_2
        val placeable = measurable.k0(constraints.p())
        return androidx.compose.ui.layout.e0_2.y1(
            scope,
            placeable.O0(),
            placeable.x0(),
            MultiModeLambda(0, placeable),
        )
    }
}
