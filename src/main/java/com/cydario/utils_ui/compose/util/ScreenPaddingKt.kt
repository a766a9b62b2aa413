package com.cydario.utils_ui.compose.util

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import com.cydario.utils_ui.compose.theme.AppTheme

fun Modifier.screenPadding(): Modifier {
    // Applies the same padding to left and right, and the same to top and bottom.
    return padding(horizontal = AppTheme.screenHorizontalPadding, vertical = AppTheme.screenVerticalPadding)
}

/** Room around a back button laid over a screen's top corner. */
fun Modifier.backButtonPadding(): Modifier = padding(AppTheme.smallPadding)
