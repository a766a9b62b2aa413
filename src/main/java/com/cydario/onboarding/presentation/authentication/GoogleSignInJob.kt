/*
 * Runs one Google sign-in attempt by asking the fragment's credential manager for a credential
 * that matches the given request. A successful result goes to the view model as an
 * OnGoogleCredentialsReceived event, while a GetCredentialException goes to the fragment's
 * onAuthenticationResult.
 */
package com.cydario.onboarding.presentation.authentication

import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import com.cydario.onboarding.presentation.authentication.AuthenticationViewModel.AuthenticationEvent.OnGoogleCredentialsReceived

internal suspend fun googleSignInJob(
    fragment: AuthenticationFragment,
    credentialRequest: GetCredentialRequest,
) {
    val credentialsManager = fragment.credentialManager
    // requireContext throws if the fragment is not attached, so that case fails before any
    // credential request is made.
    val context = fragment.requireContext()
    try {
        val result = credentialsManager.getCredential(context, credentialRequest)
        fragment.viewModel.dispatch(OnGoogleCredentialsReceived(response = result))
    } catch (exception: GetCredentialException) {
        fragment.onAuthenticationResult(exception)
    }
}
