/*
 * Supplies the toolbar's navigation icon as a back button that calls onNavigationClick.
 */
package com.cydario.gamereview.review.presentation.composables

import androidx.compose.runtime.Composable
import com.cydario.utils_ui.compose.component.BackButton

@Composable
fun ToolbarIconContent(onNavigationClick: () -> Unit) {
    BackButton(onClick = onNavigationClick)
}
