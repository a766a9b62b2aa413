/*
 * Displays a waiting dialog showing the time-control string given at creation, with a close arc
 * and a cancel button that both cancel it. The companion stores that string in the arguments, then
 * shows or dismisses the fragment under TAG. Cancelling reports TAG to the parent fragment, or
 * else the activity, if it implements OnDialogDismissListener.
 */
package com.cydario.lcc.newlcc.presentation.challenge

import com.cydario.utils.OnDialogDismissListener
import com.cydario.utils.dismissDialogByTag
import com.cydario.utils.showDialogIfAbsent
import com.cydario.utils.withArgs
import com.cydario.utils.widget.setDebounceOnClickListener
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cydario.R
import com.cydario.databinding.DialogGameSearchBinding
import android.view.View

class LiveChessGameSearchDialogFragment : DialogFragment(R.layout.dialog_game_search) {

    companion object {
        const val TAG = "LiveChessGameSearchDialogFragment"

        private const val ARG_TIME_CONTROLS = "time_controls"

        fun showIfNecessary(fragmentManager: FragmentManager, timeControls: String) {
            LiveChessGameSearchDialogFragment().also { fragment ->
                    fragment.withArgs { putString(ARG_TIME_CONTROLS, timeControls) }
                }.showDialogIfAbsent(fragmentManager, TAG)
        }

        fun dismissIfNecessary(fragmentManager: FragmentManager) {
            fragmentManager.dismissDialogByTag(TAG)
        }
    }

    /**
     * Read on each access, so with no arguments or no stored key the label shows an empty string.
     */
    private val controls get() = arguments?.getString(ARG_TIME_CONTROLS) ?: ""

    /**
     * Runs for the two cancel() calls below, but dismissing by TAG does not cancel, so no listener
     * hears of that.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Notify the parent fragment, or else the activity, that this dialog went away
        (parentFragment as? OnDialogDismissListener ?: requireActivity() as? OnDialogDismissListener)
            ?.onDialogDismiss(TAG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches no longer cancel, so the two controls inside the dialog
        // are the only way to cancel it.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(DialogGameSearchBinding.bind(view)) {
            timeControls.text = controls

            arc.setOnCloseClickListener {
                dialog?.cancel()
            }

            cancel.setDebounceOnClickListener {
                dialog?.cancel()
            }
        }
    }
}
