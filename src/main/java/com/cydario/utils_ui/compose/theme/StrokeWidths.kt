/*
 * Two stroke widths of 2 and 4 dp, plus a border width.
 */
package com.cydario.utils_ui.compose.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object StrokeWidths {
    @JvmStatic @get:JvmName("getThinWidth") val thinWidth: Dp = 2.dp
    @JvmStatic @get:JvmName("getThickWidth") val thickWidth: Dp = 4.dp

    /**
     * Bound to thinWidth, so editing thinWidth also changes border.
     */
    @JvmStatic @get:JvmName("getBorder") val border: Dp = thinWidth
}
