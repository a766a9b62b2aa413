/*
 * Shows the video screen's error dialog and reports its button click and its dismissal to the
 * host. The host is the parent fragment if it implements the listener interface, otherwise the
 * activity; a host implementing neither gets no callback. The companion helpers create the dialog
 * and find it again by TAG. The same TAG is passed to each callback so a host can tell its dialogs
 * apart.
 */
package com.cydario.video.presentation.details

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cydario.utils.OnDialogClickListener
import com.cydario.utils.OnDialogDismissListener
import com.cydario.utils.showIfNecessary
import com.cydario.utils.widget.setDebounceOnClickListener
import com.cydario.R
import com.cydario.utils_ui.databinding.ArcActionDialogBinding

/**
 * Handles video screen error view.
 */
internal class ErrorDialogFragment : DialogFragment() {

    /**
     * Set in onCancel. The framework calls onDismiss after a cancel, and this flag stops that
     * second callback from reporting the dismissal again.
     */
    private var isCancelled = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.dialog_fragment_error, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ArcActionDialogBinding.bind(view)
        binding.close.setOnClickListener { dismiss() }

        // Reports the click with the button's view id before dismissing. The dismiss that follows
        // is not a cancel, so onDismiss reports the dismissal too.
        binding.action.setDebounceOnClickListener {
            val listener = (parentFragment as? OnDialogClickListener)
                ?: requireActivity() as? OnDialogClickListener
            listener?.onDialogClick(TAG, it.id)
            dismiss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        isCancelled = true
        val listener = (parentFragment as? OnDialogDismissListener) ?: requireActivity() as? OnDialogDismissListener
        listener?.onDialogDismiss(TAG)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (isCancelled) return
        val listener = (parentFragment as? OnDialogDismissListener) ?: requireActivity() as? OnDialogDismissListener
        listener?.onDialogDismiss(TAG)
    }

    companion object {

        const val TAG = "ErrorDialogFragment"

        fun showErrorDialog(fragmentManager: FragmentManager) {
            ErrorDialogFragment().showIfNecessary(fragmentManager, TAG)
        }

        fun dismissErrorDialog(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag(TAG) as? ErrorDialogFragment)?.dismiss()
        }
    }
}
