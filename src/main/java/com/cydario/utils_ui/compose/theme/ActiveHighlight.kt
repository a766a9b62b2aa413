package com.cydario.utils_ui.compose.theme

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Outlines a component while it is active, such as the clock of the side to move; an inactive one
 * is left as it is.
 */
fun Modifier.activeHighlight(active: Boolean): Modifier =
    if (active) border(2.dp, ThemeColors.primaryText, RoundedCornerShape(AppTheme.cornerRadius)) else this
