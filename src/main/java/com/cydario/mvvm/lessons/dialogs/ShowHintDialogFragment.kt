/*
 * Asks whether to show a hint using the shared two-button layout. The first button closes the
 * dialog with no effect. The second closes it and then reports the choice to the host through
 * Listener.showHintSelected.
 */
package com.cydario.mvvm.lessons.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.cydario.R
import com.cydario.databinding.DialogBasicTwoButtonsBinding
import com.cydario.ui.fragments.dialogs.BaseDialogFragmentWithListener
import io.reactivex.functions.Consumer
import kotlin.jvm.JvmStatic

class ShowHintDialogFragment : BaseDialogFragmentWithListener<ShowHintDialogFragment.Listener>() {

    companion object {
        const val TAG = "ShowHintDialogFragment"

        @JvmStatic
        fun newInstance(): ShowHintDialogFragment {
            return ShowHintDialogFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_basic_two_buttons, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = DialogBasicTwoButtonsBinding.bind(view)

        binding.titleText.text = getString(R.string.show_hint_title)
        // Only the title is used, so the message view is hidden rather than left empty.
        binding.messageText.isVisible = false

        binding.firstButton.setOnClickListener { dismiss() }
        binding.secondButton.setOnClickListener {
            dismiss()
            // This is the only path that notifies the listener, and the first button's path sends
            // nothing.
            doSafelyWithListener(Consumer<Listener> { it.showHintSelected() })
        }
    }

    interface Listener {
        fun showHintSelected()
    }

}
