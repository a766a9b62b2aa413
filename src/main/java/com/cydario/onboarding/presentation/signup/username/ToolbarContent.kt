package com.cydario.onboarding.presentation.signup.username

import androidx.compose.runtime.Composable
import b0.b1_2
import com.cydario.utils_ui.compose.component.BackButtonComponents

/**
 * Toolbar holding only a back arrow; the click is passed through unchanged.
 */
@Composable
fun com.cydario.onboarding.presentation.signup.username.ToolbarContent(
    onBackClick: () -> Unit,
) {
    BackButtonComponents.ArrowBackButton(modifier = null, onClick = onBackClick)
}
