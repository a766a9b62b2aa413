/*
 * Declares the Modal composable, which keeps a dialog open for as long as it stays in composition.
 * It also declares LocalModalId, through which the content can reach its ComponentDialog. Reading
 * LocalModalId outside a modal throws.
 */
package ui.modal

import androidx.activity.ComponentDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

import java.util.UUID

val LocalModalId = staticCompositionLocalOf<ComponentDialog> {
    error("No Modal provided!")
}

@Composable
fun Modal(
    onDismiss: (KeyEvent) -> Boolean,
    content: @Composable () -> Unit
) {
    val parentView = LocalView.current
    val context = LocalContext.current
    val parentComposition = rememberCompositionContext()
    // rememberSaveable keeps the same id across recreation, so the dialog's saveable key stays
    // stable.
    val dialogId = rememberSaveable { UUID.randomUUID() }
    // The open dialog reads the latest content and onDismiss through these.
    val currentContent by rememberUpdatedState(content)
    val currentOnDismiss by rememberUpdatedState(onDismiss)
    // A change to any key builds a new effect and therefore a new dialog, and onDismiss is one of
    // these keys even though it is read through currentOnDismiss.
    val effect = remember(context, dialogId, parentComposition, onDismiss, parentView) {
        ModalDialogEffect(context, parentView, dialogId, parentComposition, { currentOnDismiss(it) }, { currentContent() })
    }
    DisposableEffect(parentView, effect = effect)
}
