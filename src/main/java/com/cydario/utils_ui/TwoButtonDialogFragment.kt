package com.cydario.utils_ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.cydario.R
import com.cydario.utils.MessageListener
import com.cydario.utils.ValueListener
import com.cydario.utils.widget.setDebounceOnClickListener
import com.cydario.utils_ui.databinding.DialogFragmentTwoOptionsBinding

/**
 * Confirmation dialog with title, optional description, and two buttons.
 * Requires a "title" argument; the "message" argument is optional.
 */
class TwoButtonDialogFragment : DialogFragment(R.layout.dialog_fragment_two_options) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        DialogFragmentTwoOptionsBinding.bind(view).run {
            title.text = arguments?.getString("title")!!
            description.apply {
                // The description is hidden when no "message" argument is given.
                visibility = if (arguments?.getString("message") != null) View.VISIBLE else View.GONE
                text = arguments?.getString("message")
            }
            // The positive button tells the message listener first; both buttons then cancel, so
            // the value listener hears from onCancel.
            positiveAction.setDebounceOnClickListener {
                (parentFragment as? MessageListener ?: activity as? MessageListener)?.onMessage(R.id.positiveAction, "TwoButtonDialogFragment")
                dialog?.cancel()
            }
            negativeAction.setDebounceOnClickListener { dialog?.cancel() }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        val listener: ValueListener? = parentFragment as? ValueListener ?: activity as? ValueListener
        listener?.onValue("TwoButtonDialogFragment")
    }
}
