/*
 * Turns a Credential Manager response into a CredentialResult. A password credential becomes
 * Password, and a custom credential of the Google ID token type is parsed into GoogleId.
 * Everything else becomes Error, wrapping a GetCredentialCustomException that names the
 * credential's type.
 */
package com.cydario.onboarding.model

import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.credentials.exceptions.GetCredentialCustomException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException

internal class CredentialResponseMapper {
    /** The error for a credential type this screen does not handle. */
    private fun exceptionFactory(type: String) =
        GetCredentialCustomException("UnhandledType", "Unhandled Google Credential of type $type received")

    fun toResult(response: GetCredentialResponse): CredentialResult {
        val credential = response.credential
        if (credential is PasswordCredential) {
            return CredentialResult.Password(
                username = credential.id,
                password = credential.password,
            )
        } else if (credential is CustomCredential) {
            // Only this custom type is parsed; any other custom type drops to the Error just
            // below.
            if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                try {
                    val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                    return CredentialResult.GoogleId(
                        email = googleIdTokenCredential.id,
                        token = googleIdTokenCredential.idToken,
                    )
                } catch (ex: GoogleIdTokenParsingException) {
                    // A malformed token bundle is returned as Error carrying the parsing
                    // exception, so the caller never sees it thrown.
                    return CredentialResult.Error(ex)
                }
            }
            return CredentialResult.Error(exceptionFactory(credential.type))
        } else {
            // A credential that is neither a password nor a custom credential also yields an Error
            // naming its type.
            return CredentialResult.Error(exceptionFactory(credential.type))
        }
    }
}
