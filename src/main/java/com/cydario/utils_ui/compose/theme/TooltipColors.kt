package com.cydario.utils_ui.compose.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Tooltip colors, fixed at class load. The text color shares colorI with the SwitchColors
 * unchecked color.
 */
object TooltipColors {
    @JvmStatic @get:JvmName("getTextColor") val textColor: Color = Palette.colorI
    @JvmStatic @get:JvmName("getIconColor") val iconColor: Color = Palette.colorR
    @JvmStatic @get:JvmName("getBorderColor") val borderColor: Color = Palette.colorP
    @JvmStatic @get:JvmName("getBackgroundColor") val backgroundColor: Color = Palette.colorCapD
}
