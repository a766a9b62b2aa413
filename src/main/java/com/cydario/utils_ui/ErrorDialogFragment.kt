/*
 * Shows an error dialog whose text comes from the "message" argument, or from a default
 * network-error string when that argument is missing. The close button cancels the dialog and so
 * reaches onCancel, while the action button only dismisses it and sends no notice.
 */
package com.cydario.utils_ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.cydario.R
import com.cydario.utils.ValueListener
import com.cydario.utils.widget.setDebounceOnClickListener
import com.cydario.utils_ui.databinding.ArcActionDialogBinding

class ErrorDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_fragment_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = ArcActionDialogBinding.bind(view)
        binding.description.text = arguments?.getString("message")
            ?: getString(R.string.network_error_please_try_again)
        binding.close.setOnClickListener {
            dialog?.cancel()
        }
        binding.action.setDebounceOnClickListener {
            dismiss()
        }
    }

    /**
     * The parent fragment is tried first, then the activity; if neither implements ValueListener,
     * nothing is sent.
     */
    override fun onCancel(dialog: DialogInterface) {
        (parentFragment as? ValueListener ?: activity as? ValueListener)?.onValue("ErrorDialogFragment")
    }
}
