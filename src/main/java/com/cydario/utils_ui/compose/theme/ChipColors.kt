/*
 * Holds chip colours, fixed at the object's first use.
 */
package com.cydario.utils_ui.compose.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ChipColors {
    /**
     * A compile-time constant, inlined where it is used, with no getter.
     */
    const val noneIndex = 0
    @JvmStatic @get:JvmName("getBaseColor") val baseColor: Color = Palette.colorB0
    @JvmStatic @get:JvmName("getFillColor") val fillColor: Color = Palette.colorC0
    /**
     * The disabled and hover fills are translucent copies at 25% and 20% alpha.
     */
    @JvmStatic @get:JvmName("getDisabledFill") val disabledFill: Color = Palette.colorI.copy(alpha = 0.25f)
    @JvmStatic @get:JvmName("getHoverFill") val hoverFill: Color = Palette.colorJ.copy(alpha = 0.2f)
    @JvmStatic @get:JvmName("getActiveFill") val activeFill: Color = Palette.colorC0
}
