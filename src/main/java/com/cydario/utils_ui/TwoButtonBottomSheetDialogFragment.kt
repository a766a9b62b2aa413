/*
 * Shows a bottom sheet with a message and two buttons, and reports the choice to the parent
 * fragment or, failing that, the host activity. onCreateDialog builds a themed BottomSheetDialog
 * and installs ExpandOnShowListener with the sheet's behavior. onCreateView inflates the layout,
 * and onViewCreated fills in the "message" argument and wires both buttons. The positive button
 * sends a MessageListener message with the positiveAction id before dismissing. Every dismissal
 * then reaches a ValueListener through onDismiss, and a cancel also calls it from onCancel.
 */
package com.cydario.utils_ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import com.cydario.R
import com.cydario.utils.MessageListener
import com.cydario.utils.ValueListener
import com.cydario.utils.widget.setDebounceOnClickListener
import com.cydario.utils_ui.databinding.TwoButtonDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TwoButtonBottomSheetDialogFragment : BottomSheetDialogFragment() {

    @Suppress("RedundantNullableReturnType")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is used only to return its root; onViewCreated binds the same view again to
        // reach the widgets.
        val view = TwoButtonDialogBinding.bind(inflater.inflate(R.layout.bottom_sheet_two_options, container, false))
        return view.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(
            requireContext(),
            R.style.CydaRio_Theme_Dialog
        )
        val bottomSheetBehavior = bottomSheetDialog.behavior
        // Once expanded, hiding the sheet goes straight to hidden and does not stop at the
        // collapsed state.
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetDialog.dismissWithAnimation = true
        bottomSheetDialog.setOnShowListener(ExpandOnShowListener(bottomSheetBehavior))
        return bottomSheetDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        TwoButtonDialogBinding.bind(view).run {
            // The "message" argument is required; if it or the arguments bundle is missing, !!
            // throws a NullPointerException.
            description.text = arguments?.getString("message")!!
            // Both buttons dismiss; callers are notified from onDismiss, and of the positive action first.
            positiveAction.setDebounceOnClickListener {
                (parentFragment as? MessageListener ?: activity as? MessageListener)?.onMessage(R.id.positiveAction, "TwoButtonBottomSheetDialogFragment")
                dismiss()
            }
            negativeAction.setDebounceOnClickListener { dismiss() }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // The parent fragment is preferred over the activity, and if neither implements
        // ValueListener, nothing is notified.
        val listener: ValueListener? = parentFragment as? ValueListener ?: activity as? ValueListener
        listener?.onValue("TwoButtonBottomSheetDialogFragment")
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The superclass runs its dismissal handling before the listener is told.
        super.onDismiss(dialog)
        val listener: ValueListener? = parentFragment as? ValueListener ?: activity as? ValueListener
        listener?.onValue("TwoButtonBottomSheetDialogFragment")
    }
}
