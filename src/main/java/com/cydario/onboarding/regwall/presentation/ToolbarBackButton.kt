/*
 * Wraps the shared CloseButton so that tapping it calls onBackClick.
 */
package com.cydario.onboarding.regwall.presentation

import androidx.compose.runtime.Composable
import b0.b1_2
import com.cydario.utils_ui.compose.component.CloseButton

@Composable
private fun ToolbarBackButton(onBackClick: () -> Unit) {
    CloseButton(
        onClick = onBackClick,
    )
}
