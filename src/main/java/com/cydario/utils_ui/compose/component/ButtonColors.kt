/*
 * Holds the four colours a button is drawn with.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.ui.graphics.Color
import com.cydario.utils_ui.compose.theme.onColor
import com.cydario.utils_ui.compose.theme.toneA

internal data class ButtonColors(
    val backgroundColor: Color,
    val innerShadowColor: Color,
    val textColor: Color,
    val iconColor: Color
) {

    /**
     * This shorter constructor lets callers pass only the background and shadow: text defaults to
     * Color.toneA and the icon is fixed to Color.onColor.
     */
    constructor(backgroundColor: Color, innerShadowColor: Color, textColor: Color = Color.toneA) : this(backgroundColor, innerShadowColor, textColor, Color.onColor)
}
