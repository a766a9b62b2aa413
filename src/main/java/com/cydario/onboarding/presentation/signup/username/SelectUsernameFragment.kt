/*
 * Hosts the username screen in a Hilt fragment whose Compose content collects the view model's
 * state and renders SelectUsernameScreen. Each screen callback is a thin wrapper that dispatches
 * one view-model event. Back navigation goes through the activity's back-pressed dispatcher. The
 * injected AvatarViewModel is passed through to the screen unchanged.
 */
package com.cydario.onboarding.presentation.signup.username

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.avatar.presentation.AvatarViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class SelectUsernameFragment : SelectUsernameFragmentBase() {

    /**
     * viewModels() scopes this instance to the fragment, so it is kept across configuration
     * changes.
     */
    private val viewModel: SelectUsernameViewModel by viewModels()

    /**
     * Hilt fills this field when the fragment attaches, before onCreateView, so the composable can
     * read it safely.
     */
    @Inject
    lateinit var animationController: AvatarViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        content {
            SelectUsernameScreen()
        }

    @Composable
    private fun SelectUsernameScreen() {
        // By default, collection pauses while the lifecycle is below STARTED and resumes with the
        // latest state.
        val state by viewModel.observeState().collectAsStateWithLifecycle()
        // Continue submits the username; a tap on the field shows more suggestions.
        SelectUsernameScreen(
            state = state,
            avatarViewModel = animationController,
            onBackClick = ::onBackClick,
            onTextChange = ::onUsernameChanged,
            onUsernameClick = ::onNextClick,
            onRetryClick = { viewModel.dispatch(SelectUsernameViewModel.Event.OnRetryClicked) },
            onContinueClick = ::onSubmitClick,
        )
    }

    private fun onBackClick() = requireActivity().onBackPressedDispatcher.onBackPressed()

    /**
     * Each edit sends the full new text, not a delta.
     */
    private fun onUsernameChanged(newValue: String) =
        viewModel.dispatch(SelectUsernameViewModel.Event.OnItemClicked(newValue))

    private fun onSubmitClick() = viewModel.dispatch(SelectUsernameViewModel.Event.OnNextClicked)

    private fun onNextClick() = viewModel.dispatch(SelectUsernameViewModel.Event.OnShowMoreClicked)
}
