/*
 * Measures the child with an adjusted copy of the incoming constraints. It reports the child's
 * width minus a padding value taken from those constraints, then lays out using that padding.
 */
package com.cydario.avatar.presentation.composables

internal class MeasureLayoutLambda(
    private val onWidthChanged: Function1<Int, Unit>,
) : fi.n_2 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as androidx.compose.ui.layout.e0_2
        val measurable = p2 as j2.e0_2
        val constraints = p3 as h3.b_2
        val padding = h3.b_2.j(constraints.p())
        val placeable =
            measurable.k0(h3.b_2.c(constraints.p(), 0, 0, 0, Int.MAX_VALUE, 3))
        onWidthChanged(
            (placeable.x0() - padding).coerceAtLeast(0),
        )
        return androidx.compose.ui.layout.e0_2.y1(
            scope,
            placeable.O0(),
            padding,
            androidx.compose.runtime.r1_2(1, placeable),
        )
    }
}
