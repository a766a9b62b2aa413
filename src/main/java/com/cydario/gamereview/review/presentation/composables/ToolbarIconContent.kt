package com.cydario.gamereview.review.presentation.composables

import androidx.compose.runtime.Composable
import b0.b1_2
import com.cydario.utils_ui.compose.component.BackButton

/**
 * Toolbar navigation slot that passes the click straight to BackButton.
 */
@Composable
fun com.cydario.gamereview.review.presentation.composables.ToolbarIconContent(onNavigationClick: () -> Unit) {
    BackButton(onNavigationClick = onNavigationClick)
}
