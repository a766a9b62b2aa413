/*
 * Tests the sign-up validators by their results. PasswordValidator.validate takes the password and
 * the username, and EmailValidator.validate takes the address and whether it is required. Expected
 * refusals are built from the same StringResource a validator returns, so assertEquals compares
 * the message ids.
 */
package com.cydario.onboarding.model

import com.cydario.R
import com.cydario.utils_ui.StringResource
import org.junit.Assert.assertEquals
import org.junit.Test

/** The sign-up password and email steps accept or refuse what the user typed by these rules. */
class SignupValidatorsTest {
    private val passwords = PasswordValidator()

    private fun refusal(id: Int) = PasswordValidationResult.Invalid(StringResource.ofId(id))

    @Test
    fun passwordRulesApplyInOrderAndTheFirstFailureWins() {
        assertEquals(PasswordValidationResult.Valid, passwords.validate("Knight42!", "magnus"))
        assertEquals(PasswordValidationResult.Empty, passwords.validate("", "magnus"))
        // A space breaks the character rule before the too-short length is looked at.
        assertEquals(refusal(R.string.password_can_only_have), passwords.validate("ab c", "magnus"))
        // Five characters is too short and 31 is too long; both get the same length message.
        assertEquals(refusal(R.string.validatePassword), passwords.validate("abcde", "magnus"))
        assertEquals(refusal(R.string.validatePassword), passwords.validate("a".repeat(31), "magnus"))
        // TESTING passes the character and length rules and is refused only as weak.
        assertEquals(refusal(R.string.weak_password), passwords.validate("TESTING", "magnus"))
        // This password differs from the username only in case, yet it is refused as matching it.
        assertEquals(refusal(R.string.password_cannot_match_username), passwords.validate("Magnus1", "magnus1"))
    }

    @Test
    fun emailMayBeLeftOutOnlyWhereItIsOptional() {
        val emails = EmailValidator()
        assertEquals(EmailValidationState.Valid, emails.validate("", isRequired = false))
        assertEquals(EmailValidationState.Empty, emails.validate("", isRequired = true))
        assertEquals(EmailValidationState.Valid, emails.validate("kid@chess.example", isRequired = true))
        // kid@chess is refused even where the email is optional, because being optional only lets
        // an empty field pass.
        val invalid = emails.validate("kid@chess", isRequired = false)
        assertEquals(
            EmailValidationState.Invalid(
                StringResource.ofIdWithArgs(R.string.please_ensure_email_is_in_correct_format_example, "example@email.com"),
            ),
            invalid,
        )
    }
}
