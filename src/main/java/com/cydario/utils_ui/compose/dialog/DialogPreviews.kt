/*
 * Shows a dialog, driven by the caller's DialogState, whose only content is an indeterminate
 * circular progress spinner.
 */
package com.cydario.utils_ui.compose.dialog

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.composables.core.Dialog
import com.composables.core.DialogProperties
import com.composables.core.DialogState

@Composable
fun DialogPreview(state: DialogState) {
    Dialog(state, DialogProperties(false, false)) {
        CircularProgressIndicator()
    }
}
