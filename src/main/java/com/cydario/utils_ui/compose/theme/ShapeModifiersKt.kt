/*
 * Wraps dropShadow in three shaped presets that differ only in shadow colour and offset, so
 * callers pick a shadow style by kind of shape.
 */
package com.cydario.utils_ui.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.dropShadow

fun Modifier.withShape(shape: Shape): Modifier {
    return this.dropShadow(shape = shape, color = ChipColors.activeFill, offsetX = 4.dp, offsetY = 4.dp)
}

fun Modifier.withRoundedShape(shape: RoundedCornerShape): Modifier {
    return this.dropShadow(shape = shape, color = ChipColors.activeFill, offsetX = 0.dp, offsetY = 2.dp)
}

/**
 * Uses the disabled chip colour and a wide 10 dp horizontal offset, unlike the other two presets,
 * which use the active fill.
 */
fun Modifier.withPillShape(shape: RoundedCornerShape): Modifier {
    return this.dropShadow(shape = shape, color = ChipColors.disabledFill, offsetX = 10.dp, offsetY = 2.dp)
}
