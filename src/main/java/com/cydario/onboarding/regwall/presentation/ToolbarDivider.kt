/*
 * Private composable that delegates entirely to e1_2.a. It passes the Modifier that z_2.n builds
 * from Spacing.extraLarge.
 */
package com.cydario.onboarding.regwall.presentation

import androidx.compose.foundation.layout.z_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import b0.b1_2
import b0.e1_2
import com.cydario.utils_ui.compose.theme.Spacing

@Composable
private fun ToolbarDivider() {
    e1_2.a(
        z_2.n(Modifier, Spacing.extraLarge),
    )
}
