/*
 * Outcome of a password check: valid, empty, or invalid with the message to show.
 */
package com.cydario.onboarding.model

import com.cydario.utils_ui.StringResource

sealed class PasswordValidationResult {
    data object Valid : PasswordValidationResult()
    data object Empty : PasswordValidationResult()
    data class Invalid(val message: StringResource) : PasswordValidationResult()
}
