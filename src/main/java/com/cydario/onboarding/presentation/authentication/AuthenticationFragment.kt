/*
 * Runs the sign-in screen: onCreate reads the "authenticationSource" argument, matches it to an
 * AnalyticsScreen and starts authentication in the view model. The Compose content collects the
 * view model state and hands the fragment and the state holder to AuthenticationStateObserver each
 * time the state value changes. startGoogleSignIn builds a credential request with a Google ID
 * option and a password option, then runs googleSignInJob in lifecycleScope and keeps the job so
 * cancelJob can stop it. onAuthenticationResult turns credential failures into view model events.
 */
package com.cydario.onboarding.presentation.authentication

import androidx.fragment.compose.content
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.utilities.GoogleConfigProvider
import com.cydario.utils.analytics.AnalyticsScreen
import com.cydario.utils.lazyNone
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPasswordOption
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption

/** Authentication screen; starts Google sign-in through the credential manager. */
internal class AuthenticationFragment : BaseAuthFragment() {

    internal val viewModel: AuthenticationViewModel by viewModels()
    /**
     * Created on first access, which must happen while the fragment is attached, because
     * requireActivity throws otherwise.
     */
    internal val credentialManager: CredentialManager by lazyNone { CredentialManager.create(requireActivity()) }
    /**
     * Holds the coroutine started by startGoogleSignIn, and is null before any sign-in and after
     * cancelJob.
     */
    private var job: Job? = null

    @Inject
    lateinit var configProvider: GoogleConfigProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key throw here, so the fragment must be created with this
        // string argument.
        val source = requireArguments().getString("authenticationSource")!!
        // If no AnalyticsScreen has this source, first throws NoSuchElementException; if several
        // match, the first in entry order wins.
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
        val state = viewModel.getState().collectAsStateWithLifecycle()
        // Keyed on the state value, so every new state cancels the running effect and starts the
        // observer again.
        LaunchedEffect(key1 = state.value) {
            AuthenticationStateObserver(fragment = this@AuthenticationFragment, state = state)
        }
        AuthenticationScreen(
            state = state.value,
            onBackClick = { requireActivity().onBackPressedDispatcher.onBackPressed() },
            onEvent = viewModel::dispatch,
        )
    }

    /**
     * Cancels the job only while it is unfinished, but always clears the reference; it does
     * nothing when no job is stored.
     */
    internal fun cancelJob() {
        job?.let {
            if (!it.isCompleted) {
                job?.cancel()
            }
            job = null
        }
    }

    /**
     * Only these four subtypes get specific events; any other GetCredentialException, including
     * the base type, becomes OnUnknownCredentialException.
     */
    internal fun onAuthenticationResult(result: GetCredentialException) {
        viewModel.dispatch(
            when (result) {
                is NoCredentialException -> AuthenticationViewModel.AuthenticationEvent.MissingCredentialsException
                is GetCredentialCancellationException -> AuthenticationViewModel.AuthenticationEvent.OnSignInCancelled
                is GetCredentialProviderConfigurationException -> AuthenticationViewModel.AuthenticationEvent.OnProviderConfigurationException
                is GetCredentialUnsupportedException -> AuthenticationViewModel.AuthenticationEvent.OnCredentialsUnsupportedException
                else -> AuthenticationViewModel.AuthenticationEvent.OnUnknownCredentialException
            },
        )
    }

    internal fun startGoogleSignIn() {
        // Passing false lets every Google account on the device be offered, not only accounts
        // already used to sign in to the app.
        val signInWithGoogleOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(configProvider.provideAuthenticationWebClientId())
            .build()

        val requestBuilder = GetCredentialRequest.Builder()
        requestBuilder.addCredentialOption(signInWithGoogleOption)

        // Password credential option without any restriction on user ids
        val allowedUserIds = emptySet<String>()
        requestBuilder.addCredentialOption(GetPasswordOption(allowedUserIds))
        val request = requestBuilder.build()

        // Running in lifecycleScope ties the request to the fragment's lifecycle, and keeping the
        // job lets cancelJob stop it earlier.
        job = lifecycleScope.launch {
            googleSignInJob(fragment = this@AuthenticationFragment, credentialRequest = request)
        }
    }
}
