/*
 * Holds one shared modifier that draws a drop shadow in the chip fill colour, offset 1 dp
 * horizontally and -1 dp vertically.
 */
package com.cydario.utils_ui.compose.theme

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.dropShadow

/**
 * Shared modifier presets.
 */
object BoardModifiers {
    val boardModifier: Modifier = Modifier.dropShadow(color = ChipColors.fillColor, offsetX = 1.dp, offsetY = -1.dp)
}
