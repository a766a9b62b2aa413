/*
 * Checks a password against ordered rules and returns Empty for no input, Valid if every rule
 * passes, or Invalid carrying the message of the first rule that fails.
 */
package com.cydario.onboarding.model

import com.cydario.R
import com.cydario.utils_ui.StringResource
import java.util.Locale

class PasswordValidator {
    // Only printable ASCII characters without spaces (character codes 33-126)
    private val passwordRegex = Regex("""[!-~]*""")

    private val commonPasswords =
        setOf("123456", "1234567", "12345678", "123456789", "abcdef", "abcdefg", "abcdefgh", "testing")

    fun validate(input: String, username: String): PasswordValidationResult {
        // The first matching branch wins, so emptiness beats every rule, and a common password
        // that also equals the username reports weak_password, not the username message.
        return when {
            input.isEmpty() -> PasswordValidationResult.Empty
            !input.matches(passwordRegex) -> PasswordValidationResult.Invalid(
                StringResource.ofId(R.string.password_can_only_have),
            )
            input.length !in 6..30 -> PasswordValidationResult.Invalid(
                StringResource.ofId(R.string.validatePassword),
            )
            // Lowercasing with a fixed locale lets "ABCDEF" match "abcdef"; "123456" passes the
            // 6..30 length check and is only rejected here.
            input.lowercase(Locale.ROOT) in commonPasswords -> PasswordValidationResult.Invalid(
                StringResource.ofId(R.string.weak_password),
            )
            // The comparison ignores case, so "Alice1" is rejected for username "alice1".
            input.equals(
                username,
                true,
            ) -> PasswordValidationResult.Invalid(StringResource.ofId(R.string.password_cannot_match_username))
            else -> PasswordValidationResult.Valid
        }
    }
}
