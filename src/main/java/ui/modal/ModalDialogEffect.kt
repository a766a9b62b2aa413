/*
 * When the DisposableEffect starts, this creates and shows a translucent ComponentDialog whose
 * ComposeView renders the modal content as part of the caller's composition. It returns a
 * ModalDisposable that tears the dialog down. The ComposeView gets the parent view's lifecycle,
 * ViewModel store and saved state owners, and it provides the dialog through LocalModalId. The
 * window is laid out edge to edge with no dimming, and cancelling is switched off, which leaves
 * dismissal to onDismiss.
 */
package ui.modal

import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowManager

import androidx.activity.ComponentDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

import com.cydario.R

import java.util.UUID

/** Shows the modal content in its own dialog window and dismisses it when the effect leaves. */
class ModalDialogEffect(
    private val context: Context,
    private val parentView: View,
    private val dialogId: UUID,
    private val parentComposition: CompositionContext,
    private val onDismiss: (KeyEvent) -> Boolean,
    private val content: @Composable () -> Unit
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val dialog = ComponentDialog(context, R.style.TranslucentDialog)
        val composeView = ComposeView(context)
        // The tag is built from dialogId, so a restored Modal that keeps the same id gets the same
        // saveable key.
        composeView.setTag(R.id.compose_view_saveable_id_tag, "modal_$dialogId")
        // This makes the dialog's composition a child of the caller's, so composition locals from
        // the caller reach the modal content.
        composeView.setParentCompositionContext(parentComposition)
        composeView.setContent {
            CompositionLocalProvider(LocalModalId provides dialog) {
                DismissableContent(onDismiss, content)
            }
        }
        dialog.setContentView(composeView)

        // The dialog's view tree uses the owners of the view hosting the modal
        composeView.setViewTreeLifecycleOwner(parentView.findViewTreeLifecycleOwner())
        composeView.setViewTreeViewModelStoreOwner(parentView.findViewTreeViewModelStoreOwner())
        composeView.setViewTreeSavedStateRegistryOwner(parentView.findViewTreeSavedStateRegistryOwner())

        // Neither a cancel request nor a touch outside closes the dialog by itself.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val window = requireNotNull(dialog.window) {
            "Tried to use a Modal without a window. Is your parent composable attached to an Activity?"
        }
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // On API 30 and above the window does not resize for the keyboard, while older versions
        // resize it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        window.setDimAmount(0f)
        window.setWindowAnimations(-1)

        dialog.show()

        // The returned disposable ties the dialog's life to the effect, so it is closed when Modal
        // leaves composition or the effect's keys change.
        return ModalDisposable(composeView, dialog)
    }
}
