/*
 * Shows the result of a finished lesson. newInstance packs a pass flag and a percentage score into
 * the fragment arguments. onViewCreated reads them back through lazy properties, picks the pass or
 * failure styling and fills in the score. The single action button closes the dialog and then asks
 * the host listener to continue to the next lesson, whichever outcome was shown.
 */
package com.cydario.mvvm.lessons.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.cydario.R
import com.cydario.databinding.DialogLessonCompleteBinding
import com.cydario.ui.fragments.dialogs.BaseDialogFragmentWithListener
import io.reactivex.functions.Consumer
import java.text.NumberFormat
import kotlin.jvm.JvmStatic

class LessonCompleteDialogFragment : BaseDialogFragmentWithListener<LessonCompleteDialogFragment.Listener>() {

    companion object {
        const val TAG = "LessonCompleteDialogFragment"

        private const val ARG_PASSED = "passed"
        private const val ARG_PERCENTAGE = "percentage"

        @JvmStatic
        fun newInstance(passed: Boolean, percentage: Int): LessonCompleteDialogFragment {
            val fragment = LessonCompleteDialogFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(ARG_PASSED, passed)
                putInt(ARG_PERCENTAGE, percentage)
            }
            return fragment
        }
    }

    /**
     * Read once, on first use. NONE skips locking, so it should only be read on the main thread,
     * as the lifecycle callbacks do. The false default applies only if the key is missing, and
     * newInstance always sets it.
     */
    private val passedLazy: Lazy<Boolean> = lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean(ARG_PASSED, false)
    }

    private val scoreLazy: Lazy<Int> = lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getInt(ARG_PERCENTAGE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // dialog is null when the fragment is not shown as a dialog, and the safe calls then skip
        // setting the transparent window background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_lesson_complete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = DialogLessonCompleteBinding.bind(view)

        // Pass mark shown in the failure message
        val percentage = NumberFormat.getPercentInstance().format(0.75f)
        // With 0.75f the percent formatter gives a locale-dependent string such as 75% in a US
        // locale. The footer is filled even on a pass, where bindPass then hides it.
        binding.footerText.text = getString(R.string.score_needed_to_pass_lesson, percentage)

        if (isPassed()) {
            bindPass(binding)
        } else {
            bindFailure(binding)
        }

        // Runs after either branch, so the score line appears for both outcomes. A missing
        // percentage argument would show 0.
        bindPercentage(binding)

        binding.actionButton.setOnClickListener {
            // The dialog is dismissed before the listener is called, so the host reacts while this
            // dialog is already closing.
            dismiss()
            doSafelyWithListener(Consumer<Listener> { it.onContinueToNextLesson() })
        }
    }

    private fun bindPass(binding: DialogLessonCompleteBinding) {
        binding.actionButton.setText(R.string.lesson_passed_button)
        binding.titleText.text = getString(R.string.lesson_passed_title)
        binding.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.lesson_passed_title))
        binding.footerText.isVisible = false
    }

    private fun bindFailure(binding: DialogLessonCompleteBinding) {
        binding.actionButton.setText(R.string.lesson_failed_button)
        binding.titleText.text = getString(R.string.lesson_failed_title)
        binding.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.lesson_failed_title))
        binding.footerText.isVisible = true
    }

    private fun bindPercentage(binding: DialogLessonCompleteBinding) {
        binding.bodyText.text = getString(R.string.lesson_score_percentage, getScore())
    }

    interface Listener {
        fun onContinueToNextLesson()
    }

    private fun isPassed(): Boolean = passedLazy.value
    private fun getScore(): Int = scoreLazy.value
}
