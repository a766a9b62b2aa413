@file:JvmName("ThemedSpacers")

package com.cydario.utils_ui.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.cydario.utils_ui.compose.theme.ColorScheme
import com.cydario.utils_ui.compose.theme.LayoutDimensions

/** A separator line in [color], as thick as the theme's spacer thickness. */
@Composable
fun ThemedSpacer(modifier: Modifier = Modifier, color: Color = ColorScheme.schemeC) {
    Canvas(modifier.height(LayoutDimensions.spacerThickness)) { drawRect(color) }
}
