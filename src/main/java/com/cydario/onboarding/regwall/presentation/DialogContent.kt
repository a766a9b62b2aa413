/*
 * Fills the whole dialog panel with the regwall screen and reports through onEvent that the
 * regwall was displayed.
 */
package com.cydario.onboarding.regwall.presentation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.cydario.onboarding.regwall.model.RegwallAction
import com.composables.core.DialogPanel
import com.composables.core.DialogScope

@Composable
internal fun DialogScope.DialogContent(modifier: Modifier, onEvent: (RegwallAction) -> Unit) {
    DialogPanel(
        modifier.fillMaxSize(1.0f),
    ) {
        // Keyed on Unit, so OnDisplayed is sent once when the panel enters composition, not on
        // each recomposition.
        LaunchedEffect(Unit) { RegWallEventSuspend(onEvent) }
        RegwallScreen(onEvent)
    }
}
