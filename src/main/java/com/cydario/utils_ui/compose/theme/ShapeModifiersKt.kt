package com.cydario.utils_ui.compose.theme

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.cydario.utils_ui.dropShadow

/**
 * The three shape presets differ only in shadow colour and x/y offset.
 */
fun Modifier.withShape(shape: Shape): Modifier {
    return this.dropShadow(shape = shape, color = ChipColors.activeFill, offsetX = 4f, offsetY = 4f)
}

fun Modifier.withRoundedShape(shape: i0.f_2): Modifier {
    return this.dropShadow(shape = shape, color = ChipColors.activeFill, offsetX = 0f, offsetY = 2f)
}

fun Modifier.withPillShape(shape: i0.f_2): Modifier {
    // Uses disabledFill and a wider horizontal offset (10) than the other presets.
    return this.dropShadow(shape = shape, color = ChipColors.disabledFill, offsetX = 10f, offsetY = 2f)
}
