package com.cydario.utils_ui.compose.dialog

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import app.ui.Dialog
import app.ui.DialogProperties
import app.ui.DialogState

/**
 * Renders the given state with a spinner as the dialog content.
 */
@Composable
fun DialogPreview(state: DialogState) {
    Dialog(state, DialogProperties(false, false)) {
        CircularProgressIndicator()
    }
}
