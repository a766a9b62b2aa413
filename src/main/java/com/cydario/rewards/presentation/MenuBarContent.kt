/*
 * Declares an empty ButtonScope composable that draws nothing.
 */
package com.cydario.rewards.presentation

import androidx.compose.runtime.Composable
import buttons.ButtonScope

@Composable
internal fun ButtonScope.MenuBarContent() {
    // Renders no content.
}
