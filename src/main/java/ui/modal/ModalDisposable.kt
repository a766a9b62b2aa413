/*
 * Ends a modal by first disposing the ComposeView's composition and then dismissing the dialog
 * that held it.
 */
package ui.modal

import androidx.activity.ComponentDialog
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.ComposeView

class ModalDisposable(
    private val composeView: ComposeView,
    private val dialog: ComponentDialog
) : DisposableEffectResult {

    override fun dispose() {
        composeView.disposeComposition()
        dialog.dismiss()
    }
}
