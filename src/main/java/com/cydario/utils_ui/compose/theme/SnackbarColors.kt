/*
 * Snackbar container and label colours, taken from Palette and exposed to Java as static getters.
 */
package com.cydario.utils_ui.compose.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object SnackbarColors {
    @JvmStatic @get:JvmName("getContainerColor") val containerColor: Color = Palette.colorB
    @JvmStatic @get:JvmName("getLabelColor") val labelColor: Color = Palette.colorC
}
