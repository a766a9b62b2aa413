package com.cydario.onboarding.presentation.authentication

import androidx.fragment.compose.content
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.utilities.GoogleConfigProvider
import com.cydario.utils.analytics.AnalyticsScreen
import com.cydario.utils.lazyNone
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import l4.e1_2
import l4.h1_2
import xd.a_2

/** Authentication screen; starts Google sign-in through the credential manager. */
internal class AuthenticationFragment : BaseAuthFragment() {

    private val viewModel: AuthenticationViewModel by viewModels()
    /**
     * Lazy because requireActivity() throws until the fragment is attached; the manager is created
     * on first use.
     */
    private val credentialManager: l4.q_2 by lazyNone { CancellableCredentialManager(requireActivity()) }
    private var job: Job? = null

    @Inject
    lateinit var configProvider: GoogleConfigProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the "authenticationSource" argument is missing or matches no AnalyticsScreen
        // key, so callers must always pass a valid key.
        val source = requireArguments().getString("authenticationSource")!!
        viewModel.beginAuthentication(AnalyticsScreen.entries.first { it.source == source })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        ComposeContent()
    }

    @Composable
    private fun ComposeContent() {
        val state by viewModel.state.collectAsStateWithLifecycle()
        // Restarts on every new state, cancelling the previous run of the observer.
        LaunchedEffect(key1 = state) {
            AuthenticationStateObserver(fragment = this@AuthenticationFragment, state = state)
        }
        AuthDialog(
            state = state,
            onClose = { lifecycleScope.launch { findNavControllerOrNull()?.navigateUp() } },
            onEvent = viewModel::dispatchEvent,
        )
    }

    /**
     * Cancels the job only if it is still running, but always clears the reference.
     */
    private fun cancelJob() {
        job?.let {
            if (!it.isCompleted) {
                job?.cancel()
            }
            job = null
        }
    }

    /**
     * Result types not listed here all map to the unknown-credential event.
     */
    private fun onAuthenticationResult(result: m4.o_2) {
        viewModel.dispatchEvent(
            when (result) {
                is m4.t_2 -> AuthenticationViewModel.Event.MissingCredentialsException
                is m4.m_2 -> AuthenticationViewModel.Event.OnSignInCancelled
                is m4.q_2 -> AuthenticationViewModel.Event.OnProviderConfigurationException
                is m4.s_2 -> AuthenticationViewModel.Event.OnCredentialsUnsupportedException
                else -> AuthenticationViewModel.Event.OnUnknownCredentialException
            },
        )
    }

    private fun startGoogleSignIn() {
        val signInWithGoogleOptionBuilder = a_2.a_3()
        signInWithGoogleOptionBuilder.c()
        // Google option built with the configured web client id.
        signInWithGoogleOptionBuilder.d(configProvider.provideAuthenticationWebClientId())
        signInWithGoogleOptionBuilder.b()
        val signInWithGoogleOption = signInWithGoogleOptionBuilder.a()

        val requestBuilder = e1_2.a_2()
        requestBuilder.a(signInWithGoogleOption)

        // Password credential option without any restriction on user ids
        val allowedUserIds = emptySet<String>()
        // The request and candidate-query bundles both carry the same empty allowed-id list.
        val requestData = Bundle()
        requestData.putStringArrayList("androidx.credentials.BUNDLE_KEY_ALLOWED_USER_IDS", ArrayList(allowedUserIds))
        val candidateQueryData = Bundle()
        candidateQueryData.putStringArrayList("androidx.credentials.BUNDLE_KEY_ALLOWED_USER_IDS", ArrayList(allowedUserIds))
        requestBuilder.a(
            h1_2(
                "android.credentials.TYPE_PASSWORD_CREDENTIAL",
                requestData,
                candidateQueryData,
                false,
                false,
                allowedUserIds,
            ),
        )
        val request = requestBuilder.b()

        // Runs in lifecycleScope, so sign-in is cancelled when the fragment is destroyed; kept in
        // job so cancelJob can stop it.
        job = lifecycleScope.launch {
            GoogleSignInJob(fragment = this@AuthenticationFragment, request = request)
        }
    }
}
