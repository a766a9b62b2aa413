/*
 * Four slider colours, each read from one Palette entry when the object initialises; Java callers
 * reach them through static getters under the listed names.
 */
package com.cydario.utils_ui.compose.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object SliderColors {
    @JvmStatic @get:JvmName("getSliderA") val sliderA: Color = Palette.colorH
    @JvmStatic @get:JvmName("getSliderB") val sliderB: Color = Palette.colorT
    @JvmStatic @get:JvmName("getSliderC") val sliderC: Color = Palette.colorI
    @JvmStatic @get:JvmName("getSliderD") val sliderD: Color = Palette.colorCapE
}
