/*
 * Hosts the email sign-up screen in a fragment that draws it with Compose and forwards UI actions
 * and back presses to the view model as events. The view model's state also drives side work. When
 * the state becomes SaveCredentialsPopup, the fragment launches a job that asks the credential
 * manager to save the email and password, and any other state cancels that job. Whatever the save
 * outcome, OnCreateCredentialFinished is sent back so the flow can continue. The system back
 * callback is switched on and off by the state's isReady flag.
 */
package com.cydario.onboarding.presentation.signup.email

import androidx.fragment.compose.content
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CredentialManager
import androidx.credentials.exceptions.CreateCredentialException
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.cydario.utils.lazyNone
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SelectEmailFragment : HiltSignupFragment() {
    private val viewModel: SelectEmailViewModel by viewModels()
    /**
     * Holds the running save job so that a later non-popup state can cancel it; null when no save
     * is running.
     */
    private var submitJob: Job? = null

    /**
     * Built on first access, because requireContext throws before the fragment is attached.
     */
    private val contextHelper by lazyNone {
        CredentialManager.create(requireContext())
    }

    /**
     * Starts enabled; the state's isReady flag turns it on and off.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onEvent(SelectEmailViewModel.Event.OnBackPressed)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return content {
            ScreenContent()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered against the view lifecycle, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    @Composable
    private fun ScreenContent() {
        val state by viewModel.state.collectAsStateWithLifecycle()

        // Reruns on every new state value: a popup state starts a new save, and any other state
        // cancels a save that is still running.
        LaunchedEffect(state) {
            if (state is SelectEmailViewModel.State.SaveCredentialsPopup) {
                // The state is a delegated property and cannot be smart cast, so it is cast
                // explicitly.
                with(state as SelectEmailViewModel.State.SaveCredentialsPopup) {
                    submitCredentials(username, password)
                }
            } else {
                cancelSubmit()
            }
            backPressedCallback.isEnabled = state.screenMetadata.isReady
        }

        EmailSignUpScreen(
            state = state,
            onBack = ::onBackPressed,
            onAction = viewModel::onEvent,
        )
    }

    private fun onBackPressed() {
        viewModel.onEvent(SelectEmailViewModel.Event.OnBackPressed)
    }

    private fun cancelSubmit() {
        // Cancels the job only if it is still running, and clears the reference in either case.
        submitJob?.apply {
            if (!isCompleted) {
                cancel()
            }

            submitJob = null
        }
    }

    private fun submitCredentials(email: String, password: String) {
        // Launched in the fragment's lifecycle scope, not the effect's scope, so a restart of the
        // LaunchedEffect alone does not cancel it.
        submitJob = lifecycleScope.launch {
            SaveCredentialsCoroutine(email, password)
        }
    }

    private suspend fun SaveCredentialsCoroutine(email: String, password: String) {
        try {
            // Suspends until the credential manager returns a result or throws.
            contextHelper.createCredential(requireContext(), CreatePasswordRequest(email, password))
        } catch (e: CreateCredentialException) {
            // The user may decline to save the password
        } finally {
            // Every finished save attempt, saved or not, lets the sign-up move on.
            viewModel.onEvent(SelectEmailViewModel.Event.OnCreateCredentialFinished)
        }
    }
}
