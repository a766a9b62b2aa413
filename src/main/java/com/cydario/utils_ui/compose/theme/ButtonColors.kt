/*
 * Holds fixed button colours, each read from Palette once when the object is first used; Java
 * calls them as static getters under the given names.
 */
package com.cydario.utils_ui.compose.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ButtonColors {
    @JvmStatic @get:JvmName("getContentColor") val contentColor: Color = Palette.colorV
    @JvmStatic @get:JvmName("getAccentColor") val accentColor: Color = Palette.colorW
    /**
     * A quarter-opacity copy of accentColor's palette colour, so the two stay in step.
     */
    @JvmStatic @get:JvmName("getFaintAccent") val faintAccent: Color = Palette.colorW.copy(alpha = 0.25f)
    @JvmStatic @get:JvmName("getSurfaceColor") val surfaceColor: Color = Palette.colorC0
    @JvmStatic @get:JvmName("getBorderColor") val borderColor: Color = Palette.colorE0
    /**
     * hoverColor, selectedColor and disabledColor share borderColor's palette colour, so these
     * states look the same.
     */
    @JvmStatic @get:JvmName("getHoverColor") val hoverColor: Color = Palette.colorE0
    @JvmStatic @get:JvmName("getPressedColor") val pressedColor: Color = Palette.colorD0
    @JvmStatic @get:JvmName("getFocusColor") val focusColor: Color = Palette.colorCapT
    @JvmStatic @get:JvmName("getSelectedColor") val selectedColor: Color = Palette.colorE0
    @JvmStatic @get:JvmName("getDisabledColor") val disabledColor: Color = Palette.colorE0
}
