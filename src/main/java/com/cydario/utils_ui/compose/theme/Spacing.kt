/*
 * Five spacing steps of 16, 24, 32, 48 and 56 dp, growing by 8, 8, 16, then 8 dp; Java reads them
 * through static getters such as getSmall.
 */
package com.cydario.utils_ui.compose.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Spacing {
    @JvmStatic @get:JvmName("getSmall") val small: Dp = 16.dp
    @JvmStatic @get:JvmName("getMedium") val medium: Dp = 24.dp
    @JvmStatic @get:JvmName("getLarge") val large: Dp = 32.dp
    @JvmStatic @get:JvmName("getExtraLarge") val extraLarge: Dp = 48.dp
    @JvmStatic @get:JvmName("getHuge") val huge: Dp = 56.dp
}
