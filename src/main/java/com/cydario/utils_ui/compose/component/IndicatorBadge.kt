package com.cydario.utils_ui.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.cydario.utils_ui.compose.theme.highlight

/** A round dot that marks a selected item. */
@Composable
fun IndicatorBadge(modifier: Modifier = Modifier, size: Dp) {
    Box(modifier = modifier.size(size).background(Color.highlight, CircleShape))
}
