/*
 * Shows an HTML hint message in a bottom sheet that skips the collapsed state and animates when it
 * closes. When the user cancels or dismisses the sheet, it reports its own class name once to a
 * parent fragment or activity that implements ValueListener. The reported flag keeps the cancel
 * callback and the dismiss callback that follows it from both reporting.
 */
package com.cydario.lessons.presentation.test

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.cydario.R
import com.cydario.lessons.databinding.LessonsDialogBinding
import com.cydario.utils.ValueListener
import com.cydario.utils.widget.setDebounceOnClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class HintBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * This flag is set by whichever of onCancel or onDismiss reports first, and it is cleared
     * again each time a dialog is created.
     */
    private var reported = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LessonsDialogBinding.bind(inflater.inflate(R.layout.bottom_sheet_hint, container, false)).root

    /**
     * This runs for every new dialog, so resetting the flag here lets a recreated sheet report
     * again.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), R.style.CydaRio_Theme_Dialog).apply {
            val behaviour: BottomSheetBehavior<FrameLayout> = behavior.apply {
                // When the user drags the sheet down, it hides instead of stopping at the
                // collapsed height.
                skipCollapsed = true
            }
            dismissWithAnimation = true
            reported = false
            // The behavior is handed to BottomSheetExpandListener, which runs when the dialog is
            // shown.
            setOnShowListener(BottomSheetExpandListener(behaviour))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = LessonsDialogBinding.bind(view)

        with(binding) {
            // The "message" argument is required: if the arguments or that key are missing, `!!`
            // throws. Each paragraph is separated by a single line break.
            descriptionView.text = Html.fromHtml(
                arguments?.getString("message")!!,
                Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH,
            )

            // A debounced tap dismisses the sheet, and that goes through onDismiss and its single
            // report.
            closeButton.setDebounceOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Reports the same tag as onDismiss, which then does not report it again, to the first of the parent fragment or the activity that implements
     * ValueListener. If neither does, nothing is reported.
     */
    override fun onCancel(dialog: DialogInterface) {
        reported = true
        (parentFragment as? ValueListener ?: activity as? ValueListener)?.onValue("HintBottomSheetDialogFragment")
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The superclass dismissal runs first, so the dialog still closes even when the report is
        // skipped.
        super.onDismiss(dialog)
        // A cancel has already reported, and Android follows it with this dismiss callback.
        if (reported) return
        reported = true
        (parentFragment as? ValueListener ?: activity as? ValueListener)?.onValue("HintBottomSheetDialogFragment")
    }
}
