package com.cydario.onboarding.presentation.signup.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Sign-up screen in which the user enters a password.
 */
class PasswordFragment : PasswordFragmentBase() {

    private val viewModel: SelectPasswordViewModel by viewModels()

    /**
     * A function used for the compose content.
     */
    @Composable
    private fun Content() {
        // Collection pauses while the fragment's lifecycle is below STARTED, so UI state updates
        // are not gathered in the background.
        val uiState = viewModel.uiState()
            .collectAsStateWithLifecycle()
            .value

        // The last lambda goes through the activity's back dispatcher, so any registered back
        // callbacks run just as they would for the system back button.
        return PasswordScreen(
            uiState,
            onNextClick = ::onBackClicked,
            onPasswordChange = ::onPasswordChanged,
            onBackClick = { requireActivity().onBackPressedDispatcher.onBackPressed() },
        )
    }

    /**
     * Forwards the next-click event to the view model.
     */
    fun onBackClicked() {
        viewModel.onEvent(SelectPasswordViewModel.Event.OnNextClickedEvent)
    }

    /**
     * Forwards the entered password to the view model.
     */
    fun onPasswordChanged(newPassword: String) {
        viewModel.onEvent(
            SelectPasswordViewModel.Event.OnPasswordInputEvent(newPassword)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        Content()
    }
}
