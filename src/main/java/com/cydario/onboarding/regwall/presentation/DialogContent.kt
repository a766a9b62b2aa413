package com.cydario.onboarding.regwall.presentation

import androidx.compose.foundation.layout.z_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cydario.onboarding.regwall.model.RegwallAction
import app.ui.g0_2
import app.ui.i0_2

@Composable
internal fun com.cydario.onboarding.regwall.presentation.DialogContent(modifier: Modifier, onEvent: (RegwallAction) -> Unit) {
    g0_2.b(
        this,
        z_2.c(modifier, 1.0f),
    ) {
        // All actions from the content go straight to the dialog's onEvent.
        RegwallEffectContent(onEvent)
    }
}
