/*
 * Pointer-input handler that performs one gesture step per invocation, chosen by reading the
 * shared pressed flag at the moment it starts.
 */
package com.cydario.main_menu

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// Tracks the pressed state: a down sets it, the following up or cancellation clears it.
internal class LongPressPointerHandler(private val pressed: MutableState<Boolean>) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            // The up wait runs in the Main pass, and the flag is cleared whether it ends in a
            // release or a cancellation.
            if (pressed.value) {
                waitForUpOrCancellation(PointerEventPass.Main)
                pressed.value = false
            } else {
                awaitFirstDown()
                pressed.value = true
            }
        }
    }
}
