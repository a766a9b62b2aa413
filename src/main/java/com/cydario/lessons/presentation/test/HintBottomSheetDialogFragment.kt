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
import com.google.android.material.bottomsheet.h_2
import com.google.android.material.bottomsheet.i_2

class HintBottomSheetDialogFragment : i_2() {

    override fun K(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LessonsDialogBinding.bind(inflater.inflate(R.layout.bottom_sheet_hint, container, false)).root

    override fun K0(): Dialog =
        h_2(n0(), R.style.CydaRio_Theme_Dialog).apply {
            val behaviour: BottomSheetBehavior<FrameLayout> = j().apply {
                h0()
            }
            l()
            // The behaviour is obtained before the dialog shows, so the listener can act on it
            // once the sheet appears.
            setOnShowListener(BottomSheetExpandListener(behaviour))
        }

    override fun V(view: View) {
        val binding = LessonsDialogBinding.bind(view)

        with(binding) {
            descriptionView.text = Html.fromHtml(
                m()?.getString("message")!!,
                Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH,
            )

            close.setDebounceOnClickListener {
                G0()
            }
        }
    }

    /**
     * Reports the same tag as onDismiss, to the first of r() or l0() that implements
     * ValueListener. If neither does, nothing is reported.
     */
    override fun onCancel(dialog: DialogInterface) {
        (r() as? ValueListener ?: l0() as? ValueListener)?.onValue("HintBottomSheetDialogFragment")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (r() as? ValueListener ?: l0() as? ValueListener)?.onValue("HintBottomSheetDialogFragment")
    }
}
