/*
 * Draws a back-arrow button whose click calls onStartedGuestMode directly.
 */
package com.cydario.onboarding.presentation.authentication

import androidx.compose.runtime.Composable
import com.cydario.utils_ui.compose.component.ArrowBackButton

@Composable
internal fun GuestContentBoxSlot(onStartedGuestMode: () -> Unit) {
    ArrowBackButton(onClick = onStartedGuestMode)
}
