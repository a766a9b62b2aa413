/*
 * Runs one step of a press gesture and stores the result in pressState.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class PressStateHandler(
    private val pressState: MutableState<PressState>,
    private val stayPressed: Boolean,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            // From PRESSED it waits for the pointer to lift or the gesture to be cancelled, and
            // returns to IDLE either way. From any other state it waits for a touch down, then
            // becomes PRESSED only when stayPressed is true.
            pressState.value = if (pressState.value == PressState.PRESSED) {
                waitForUpOrCancellation(pass = PointerEventPass.Main)
                PressState.IDLE
            } else {
                awaitFirstDown()
                if (stayPressed) {
                    PressState.PRESSED
                } else {
                    PressState.IDLE
                }
            }
        }
    }
}
