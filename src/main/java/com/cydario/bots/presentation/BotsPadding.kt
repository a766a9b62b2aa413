package com.cydario.bots.presentation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.compose.theme.LayoutDimensions

/**
 * The screens' content width: at least [paddingDp] (left open when bit 1 of [widthOffset] is set),
 * at most LayoutDimensions.height, then [heightOffset] of the width that is left.
 */
fun Modifier.withPadding(paddingDp: Float, widthOffset: Int, heightOffset: Float): Modifier {
    val min = if (widthOffset and 1 != 0) Dp.Unspecified else paddingDp.dp
    return widthIn(min = min, max = LayoutDimensions.height).fillMaxWidth(heightOffset)
}
