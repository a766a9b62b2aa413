/*
 * Classifies email input as Empty for a blank required field, Invalid with a format hint, or
 * otherwise Valid.
 */
package com.cydario.onboarding.model

import com.cydario.R
import com.cydario.utils_ui.StringResource

internal class EmailValidator {
    private val emailPattern = "^[^\\s@]+@[^\\s@]+\\.[^\\s@]+$".toRegex()

    fun validate(input: String, isRequired: Boolean): EmailValidationState =
        when {
            isRequired && input.isEmpty() -> EmailValidationState.Empty
            // An empty optional field skips this check and falls to Valid.
            input.isNotEmpty() && !emailPattern.matches(input) -> {
                EmailValidationState.Invalid(
                    StringResource.ofIdWithArgs(R.string.please_ensure_email_is_in_correct_format_example, "example@email.com"),
                )
            }
            else -> EmailValidationState.Valid
        }
}
