/*
 * Shows a static dialog from the dialog_earn_stars layout whose only behaviour is to close itself
 * when its action button is pressed.
 */
package com.cydario.mvvm.lessons.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydario.R
import com.cydario.databinding.DialogEarnStarsBinding
import com.cydario.ui.fragments.dialogs.BaseDialogFragment
import kotlin.jvm.JvmStatic

class EarnStarsDialogFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "EarnStarsDialogFragment"

        @JvmStatic
        fun newInstance(): EarnStarsDialogFragment {
            // Takes no arguments, so a recreated instance needs no saved state to rebuild its
            // content.
            return EarnStarsDialogFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_earn_stars, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout is already inflated in onCreateView, so the binding attaches to that existing
        // view instead of inflating a second copy.
        val binding = DialogEarnStarsBinding.bind(view)

        binding.actionButton.setOnClickListener {
            dismiss()
        }
    }
}
