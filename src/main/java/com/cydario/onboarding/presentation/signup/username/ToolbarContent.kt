/*
 * Renders a back-arrow button whose click goes straight to onBackClick.
 */
package com.cydario.onboarding.presentation.signup.username

import androidx.compose.runtime.Composable
import com.cydario.utils_ui.compose.component.ArrowBackButton

@Composable
fun ToolbarContent(
    onBackClick: () -> Unit,
) {
    ArrowBackButton(onClick = onBackClick)
}
