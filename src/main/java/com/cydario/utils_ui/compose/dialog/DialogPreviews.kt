package com.cydario.utils_ui.compose.dialog

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import app.ui.g0_2
import app.ui.h0_2
import app.ui.j0_2

/**
 * Renders the given state with a spinner as the dialog content.
 */
@Composable
fun DialogPreview(state: j0_2) {
    g0_2.a(state, h0_2(false, false)) {
        CircularProgressIndicator()
    }
}
