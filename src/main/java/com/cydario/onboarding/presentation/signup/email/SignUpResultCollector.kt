/*
 * Validates an email with the auth repository and reports the outcome to the view model as a
 * success or error event that carries the validating state.
 */
package com.cydario.onboarding.presentation.signup.email

import com.cydario.onboarding.model.EmailValidationState
import com.cydario.utils.rethrowIfCancellation

internal class SignUpResultCollector(private val viewModel: SelectEmailViewModel) {
    suspend fun validate(state: EmailValidationState.EmailValidationValidating) {
        runCatching {
            viewModel.authRepository.validateEmail(state.email, state.userType)
        }
            .onSuccess {
                viewModel.dispatchEvent(SelectEmailViewModel.Event.OnRemoteEmailValidationSuccess(state))
            }
            .onFailure {
                // runCatching also traps cancellation exceptions, so the failure goes through this
                // check before it can be reported as a validation error.
                rethrowIfCancellation(it)
                viewModel.dispatchEvent(SelectEmailViewModel.Event.OnRemoteEmailValidationError(state, it))
            }
    }
}
