package com.cydario.onboarding.model

import com.cydario.utils.user.UserType
import com.cydario.utils_ui.StringResource

/**
 * Empty means a required field left blank; Validating carries the email and user type being
 * checked.
 */
internal sealed class EmailValidationState {
    data object Empty : EmailValidationState()
    data object Valid : EmailValidationState()
    data class Invalid(val message: StringResource) : EmailValidationState()
    data class Validating(val email: String, val userType: UserType) : EmailValidationState()
}
