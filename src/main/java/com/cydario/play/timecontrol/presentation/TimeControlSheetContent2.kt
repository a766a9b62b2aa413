/*
 * Renders the time-control sheet. AnimatedScrimSheet comes first, then the sheet's scope content,
 * which receives the state and a callback that takes a TimeControlAction.
 */
package com.cydario.play.timecontrol.presentation

import androidx.compose.runtime.Composable
import com.cydario.play.timecontrol.model.TimeControlAction
import com.cydario.play.timecontrol.model.TimeControlState
import com.cydario.utils_ui.compose.dialog.AnimatedScrimSheet
import app.ui.c
import app.ui.t1_2

@Composable
fun TimeControlSheetContent2(
    state: TimeControlState,
    onDismiss: (TimeControlAction) -> Unit,
) {
    AnimatedScrimSheet()
    c {
        TimeControlSheetScopeComposable(state, onDismiss)
    }
}
