/*
 * Wraps content in a Box that sends both its key events and system back presses to onDismiss, so
 * one handler decides dismissal.
 */
package ui.modal

import android.view.KeyEvent as NativeKeyEvent

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent

@Composable
fun DismissableContent(
    onDismiss: (KeyEvent) -> Boolean,
    content: @Composable () -> Unit
) {
    Box(modifier = Modifier.onKeyEvent(onDismiss)) {
        // Back presses are forwarded to the key handler as a back key event
        BackHandler {
            // The back press is passed on as a key release, and the Boolean that the handler
            // returns is ignored here.
            onDismiss(KeyEvent(NativeKeyEvent(NativeKeyEvent.ACTION_UP, NativeKeyEvent.KEYCODE_BACK)))
        }
        content()
    }
}
