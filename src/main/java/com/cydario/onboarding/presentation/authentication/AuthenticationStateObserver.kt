/*
 * Reads the current authentication state once: a GoogleSignInRequest state starts Google sign-in
 * on the fragment, and any other state calls the fragment's cancelJob instead.
 */
package com.cydario.onboarding.presentation.authentication

import androidx.compose.runtime.State
import com.cydario.onboarding.presentation.authentication.AuthenticationViewModel.AuthenticationUiState

internal suspend fun AuthenticationStateObserver(
    fragment: AuthenticationFragment,
    state: State<AuthenticationUiState>,
) {
    if (state.value is AuthenticationUiState.GoogleSignInRequest) {
        fragment.startGoogleSignIn()
    } else {
        fragment.cancelJob()
    }
}
