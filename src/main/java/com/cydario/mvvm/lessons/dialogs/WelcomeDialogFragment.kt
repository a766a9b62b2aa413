/*
 * Greets the user with a title built from a level-name format string and a button that only closes
 * the dialog.
 */
package com.cydario.mvvm.lessons.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydario.R
import com.cydario.databinding.DialogLessonsWelcomeBinding
import com.cydario.ui.fragments.dialogs.BaseDialogFragment
import kotlin.jvm.JvmStatic

class WelcomeDialogFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "WelcomeDialogFragment"

        @JvmStatic
        fun newInstance(): WelcomeDialogFragment {
            return WelcomeDialogFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_lessons_welcome, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = DialogLessonsWelcomeBinding.bind(view)

        // The level number is fixed at 1 rather than read from arguments, so the title always
        // names the first level, whatever the user's progress.
        binding.titleText.text = getString(R.string.level_name_format, 1)

        binding.actionButton.setOnClickListener { dismiss() }
    }
}
