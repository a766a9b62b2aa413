/*
 * Emits DismissPopup as a side effect on dismissal, but only while the gate is visible.
 */
package com.cydario.result

import org.orbitmvi.orbit.syntax.Syntax

private suspend fun Syntax<GameEndPopupViewModel.State, GameEndPopupViewModel.PopupEvent>.dismissed() {
    val stateValue = state
    if (stateValue.isGateVisible) {
        postSideEffect(
            GameEndPopupViewModel.PopupEvent.DismissPopup,
        )
    }
}
