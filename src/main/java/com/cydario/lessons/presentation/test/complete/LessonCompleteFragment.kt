/*
 * Shows the lesson completion dialog in Compose. Arguments are read in onCreateView and sent to
 * the view model as OnCreate, and the dialog renders the view model's state. Button clicks go back
 * as events, and navigation effects reach CompletionStatusCollector, which dismisses the dialog.
 */
package com.cydario.lessons.presentation.test.complete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.rewards.model.RewardsBalance
import com.cydario.utils.collectOnViewStarted

class LessonCompleteFragment : TestCompleteFragmentBase() {

    private val viewModel: LessonCompleteDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside touches cannot close the dialog, so it closes through the view
        // model's CloseDialog effect.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // These keys must match the ones ArgsBundleInitializer writes; a missing score reads as 0
        // and a missing reward as null.
        val lessonScore = requireArguments().getInt("arg_lesson_score")
        val balance = BundleCompat.getParcelable(
            requireArguments(),
            "ARG_LESSON_REWARD",
            RewardsBalance::class.java,
        )
        // OnCreate is sent each time the view is created, including after a configuration change
        // while the same view model survives.
        viewModel.send(LessonCompleteDialogViewModel.Event.OnCreate(lessonScore, balance))
        return ComposeView(requireContext()).apply {
            setContent {
                LessonCompleteContent()
            }
        }
    }

    @Composable
    private fun LessonCompleteContent() {
        val state = viewModel.state.collectAsStateWithLifecycle().value
        LessonCompleteDialog(
            score = state.lessonScore,
            rewardsBalance = state.rewardsBalance,
            onCtaClick = ::onContinue,
            onCloseClick = ::onRetry,
        )
    }

    private fun onContinue() {
        viewModel.send(LessonCompleteDialogViewModel.Event.OnCtaClick)
    }

    private fun onRetry() {
        viewModel.send(LessonCompleteDialogViewModel.Event.OnCloseClick)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.effect.collectOnViewStarted(
            this,
            CompletionStatusCollector(this),
        )
    }
}
