package com.cydario.utils_ui.compose.component

import androidx.compose.ui.graphics.Color
import com.cydario.utils_ui.compose.theme.onColor
import com.cydario.utils_ui.compose.theme.toneA

private data class ButtonColors(
    val background: Color,
    val inset: Color,
    val textColor: Color,
    val iconColor: Color
) {

    /**
     * This form defaults the text to toneA and always sets the icon to onColor.
     */
    constructor(background: Color, inset: Color, textColor: Color = Color.toneA) : this(background, inset, textColor, Color.onColor)
}
