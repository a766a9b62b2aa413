package com.cydario.onboarding.presentation.signup.password

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.cydario.utils_ui.compose.component.ArrowBackButton

/**
 * Toolbar content with a back button.
 */
internal fun ToolbarContent(onBackClick: () -> Unit): @Composable RowScope.() -> Unit = {
    ArrowBackButton(onClick = onBackClick)
}
