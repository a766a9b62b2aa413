package com.cydario.onboarding.regwall.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.cydario.onboarding.regwall.model.RegwallAction
import app.ui.g0_2
import app.ui.h0_2

@Composable
fun RegWallDialog(
    enabled: Boolean,
    onEvent: (RegwallAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val scrimState = g0_2.d()
    // enabled is applied on every recomposition, so the scrim always follows the latest value.
    scrimState.b(enabled)

    g0_2.a(
        scrimState,
        h0_2(true, false),
        remember(onEvent) { com.cydario.onboarding.regwall.presentation.OnCloseCallback() },
    ) {
        DialogContent(modifier, onEvent)
    }
}
