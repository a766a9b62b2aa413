/*
 * Fills a toolbar row with a single back button, drawn in the theme's container colour, that calls
 * onBackClick when pressed.
 */
package com.cydario.profile.friend

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.cydario.utils_ui.compose.component.BackButton
import com.cydario.utils_ui.compose.theme.containerColor

@Composable
internal fun RowScope.ToolbarComposable(
    onBackClick: () -> Unit,
) {
    BackButton(color = Color.containerColor, onClick = onBackClick)
}
