/*
 * Holds fixed card colours, read from Palette once when the object is first used and exposed to
 * Java as static getters.
 */
package com.cydario.utils_ui.compose.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object CardColors {
    @JvmStatic @get:JvmName("getSurfaceColor") val surfaceColor: Color = Palette.colorF0
    @JvmStatic @get:JvmName("getOutlineColor") val outlineColor: Color = Palette.colorH0
    @JvmStatic @get:JvmName("getIconColor") val iconColor: Color = Palette.colorJ
    @JvmStatic @get:JvmName("getLabelColor") val labelColor: Color = Palette.colorI0
    /**
     * Each slot here points to a different palette colour, and none has a changed alpha.
     */
    @JvmStatic @get:JvmName("getRippleColor") val rippleColor: Color = Palette.colorCapU
    @JvmStatic @get:JvmName("getTextColor") val textColor: Color = Palette.colorV
    @JvmStatic @get:JvmName("getShadowColor") val shadowColor: Color = Palette.colorZ
    @JvmStatic @get:JvmName("getHighlightColor") val highlightColor: Color = Palette.colorY
}
