/*
 * Switch colours by state and part, from Palette. onColor through checkedColor use the same six
 * entries, in the same order, as toneA through toneF in TextColors.
 */
package com.cydario.utils_ui.compose.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object SwitchColors {
    /**
     * A compile-time constant: callers get 0 copied in, so changing it requires recompiling them.
     */
    const val stateIndex = 0
    @JvmStatic @get:JvmName("getOnColor") val onColor: Color = Palette.colorCapM
    @JvmStatic @get:JvmName("getOffColor") val offColor: Color = Palette.colorCapN
    @JvmStatic @get:JvmName("getThumbColor") val thumbColor: Color = Palette.colorCapO
    @JvmStatic @get:JvmName("getTrackColor") val trackColor: Color = Palette.colorCapV
    @JvmStatic @get:JvmName("getBorderColor") val borderColor: Color = Palette.colorCapW
    @JvmStatic @get:JvmName("getCheckedColor") val checkedColor: Color = Palette.colorCapY
    @JvmStatic @get:JvmName("getUncheckedColor") val uncheckedColor: Color = Palette.colorI
    @JvmStatic @get:JvmName("getPressedColor") val pressedColor: Color = Palette.colorCapI
}
