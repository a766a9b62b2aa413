/*
 * Shows the login screen as Compose content and offers the entered username and password to the
 * system credential manager whenever the view model's state asks for a save-credentials popup. A
 * LaunchedEffect keyed on the state starts or cancels the save job. That job reports
 * OnCreateCredentialFinished back to the view model when it ends, whatever the outcome. On first
 * creation, username and password arguments that are both non-blank are passed to the view model
 * as received sign-in credentials.
 */
package com.cydario.onboarding.presentation.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CredentialManager
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoginFragment : BaseOnboardingFragment() {

    private val viewModel: LoginViewModel by viewModels()
    /**
     * Set when a save starts and cleared by cancelSaveCredentials.
     */
    private var saveCredentialsJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        val loginState by viewModel.state.collectAsStateWithLifecycle()

        // Keyed on the whole state, so the effect reruns on every state change. The save job runs
        // in lifecycleScope, so it outlives the effect coroutine that launched it.
        LaunchedEffect(loginState) {
            if (loginState.saveCredentialsPopup) {
                launchSaveCredentials(loginState)
            } else {
                cancelSaveCredentials()
            }
        }

        ScreenEntry(
            state = loginState,
            onClick = { requireActivity().onBackPressedDispatcher.onBackPressed() },
            onEvent = viewModel::onEvent,
        )
    }

    private fun launchSaveCredentials(state: LoginViewModel.LoginUiState) {
        if (state.saveCredentialsPopup) {
            val credentialsSaver = CredentialManager.create(requireContext())
            saveCredentialsJob = lifecycleScope.launch {
                try {
                    credentialsSaver.createCredential(
                        requireContext(),
                        CreatePasswordRequest(state.username, state.password),
                    )
                } catch (e: Exception) {
                    // Saving the credentials is optional, so a failure is ignored
                } finally {
                    // In finally, so the view model hears that the attempt ended after success, an
                    // ignored failure or cancellation.
                    viewModel.onEvent(LoginViewModel.LoginEvent.OnCreateCredentialFinished)
                }
            }
        }
    }

    private fun cancelSaveCredentials() {
        saveCredentialsJob?.let {
            if (!it.isCompleted) {
                it.cancel()
            }
        }
        saveCredentialsJob = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This marker makes savedInstanceState non-null on recreation, which stops onCreate from
        // sending the argument credentials a second time.
        outState.putBoolean("SCREEN_CREATED", true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val argumentUsername = arguments?.getString("username")
            val argumentPassword = arguments?.getString("password")
            // Both values must be non-null and non-blank, so the orEmpty calls below only satisfy
            // the String type.
            if (argumentUsername.isNullOrBlank().not() && argumentPassword.isNullOrBlank().not()) {
                viewModel.onEvent(
                    LoginViewModel.LoginEvent.OnSignInCredentialsReceived(
                        username = argumentUsername.orEmpty(),
                        password = argumentPassword.orEmpty(),
                    ),
                )
            }
        }
    }
}
