package com.cydario.utils_ui.compose.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Holds one shared instance. The overlay value is static and needs no instance to read.
 */
object DefaultColors {
    @JvmStatic @get:JvmName("getOverlay") val overlay: Color = Palette.colorJ0
}
