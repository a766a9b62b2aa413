/*
 * Builds toolbar row content holding a BackButton that calls onBack when pressed.
 */
package com.cydario.mygames.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.cydario.utils_ui.compose.component.BackButton

fun ToolbarBackContent(onBack: () -> Unit): @Composable RowScope.() -> Unit = {
    BackButton { onBack() }
}
