package com.cydario.utils_ui.compose.component

import androidx.compose.ui.unit.Dp

/**
 * Four corner radii. The one-value constructor sets all four to one value: CornerRadii(8.dp) sets
 * topStart, topEnd, bottomStart and bottomEnd all to 8.
 */
data class CornerRadii(
    val topStart: Dp,
    val topEnd: Dp,
    val bottomStart: Dp,
    val bottomEnd: Dp,
) {
    constructor(all: Dp) : this(all, all, all, all)

    // Reads Corners(topStart=…, topEnd=…, bottomStart=…, bottomEnd=…), using the label Corners
    // rather than the class name.
    override fun toString(): String =
        "Corners(topStart=$topStart, topEnd=$topEnd, bottomStart=$bottomStart, bottomEnd=$bottomEnd)"
}
