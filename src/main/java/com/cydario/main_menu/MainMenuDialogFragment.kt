/*
 * Dialog fragment that hosts the main menu in Compose. onCreateView returns a Compose view whose
 * ComposeContent collects the view model's menu state with lifecycle awareness. It passes that
 * state, the selection callback and the fragment's dismiss to MainMenuDialog. onStart adjusts the
 * window dimming, and cancellation is reported to a ValueListener.
 */
package com.cydario.main_menu

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.utils.ValueListener
import com.composables.core.rememberDialogState

class MainMenuDialogFragment : MainMenuFragmentBase() {

    private val viewModel by viewModels<MainMenuViewModel>()

    @Composable
    private fun ComposeContent() {
        val sheetState = rememberDialogState(true)

        // collectAsStateWithLifecycle recomposes whenever the view model's menu state emits a new
        // value.
        val items by viewModel.getMenuState().collectAsStateWithLifecycle()

        MainMenuDialog(
            sheetState,
            items,
            viewModel.onItemSelected(),
            ::dismiss,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return content {
            ComposeContent()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            attributes?.let { params ->
                params.dimAmount = 0f
                // The dim amount is set to 0 first, so FLAG_DIM_BEHIND is on without visibly
                // darkening what lies behind the dialog.
                params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                attributes = params
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // The parent fragment takes precedence over the activity, and if neither implements
        // ValueListener the cancellation is not reported.
        val listener: ValueListener? = (parentFragment as? ValueListener)
            ?: (activity as? ValueListener)
        listener?.onValue("MainMenuDialogFragment")
    }
}
