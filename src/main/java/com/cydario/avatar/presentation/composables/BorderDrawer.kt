/*
 * Draw function that calls Y1 on the scope, then passes Palette.colorCapQ and a radius built from
 * Paddings.overlayRadius to u1.e_2.M0.
 */
package com.cydario.avatar.presentation.composables

import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.Palette

class BorderDrawer : Function1<u1.c_2, Unit> {
    override
    fun invoke(drawScope: u1.c_2) {
        drawScope.Y1()
        val colorCapQ = Palette.colorCapQ
        val radiusX = drawScope.z1(Paddings.overlayRadius)
        val radiusY = drawScope.z1(Paddings.overlayRadius)
        // x and y packed into one long, x in the high 32 bits
        val radius = (radiusX.toRawBits().toLong() shl 32) or (radiusY.toRawBits().toLong() and 0xffffffffL)
        u1.e_2.M0(drawScope, colorCapQ, 0L, 0L, radius, null, 246)
    }
}
