/*
 * Outcome of reading a credential: a failure, a username/password pair, or a Google ID email with
 * its token.
 */
package com.cydario.onboarding.model

internal sealed class CredentialResult {
    data class Error(val exception: Exception) : CredentialResult()
    data class Password(val username: String, val password: String) : CredentialResult()
    data class GoogleId(val email: String, val token: String) : CredentialResult()
}
