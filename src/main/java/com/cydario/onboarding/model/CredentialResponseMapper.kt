package com.cydario.onboarding.model

import com.cydario.lessons.model.LearnToPlayFunctionThree
import l4.d1_2
import l4.f1_2
import l4.j1_2
import xd.c_2
import xd.e_2

internal class CredentialResponseMapper {
    private val exceptionFactory = LearnToPlayFunctionThree(1)

    fun toResult(response: f1_2): CredentialResult {
        val credential = response.a()
        if (credential is j1_2) {
            return CredentialResult.Password(
                username = credential.c(),
                password = credential.d(),
            )
        } else if (credential is d1_2) {
            // Only this credential type is parsed as a Google ID token. Any other type falls
            // through to an error carrying the type string.
            if (credential.b() == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                try {
                    val googleIdTokenCredential = c_2.b_2.a(credential.a())
                    return CredentialResult.GoogleId(
                        email = googleIdTokenCredential.c(),
                        token = googleIdTokenCredential.d(),
                    )
                } catch (ex: e_2) {
                    // A token that fails to parse is returned as an error rather than thrown.
                    return CredentialResult.Error(ex)
                }
            }
            return CredentialResult.Error(exceptionFactory(credential.b()))
        } else {
            return CredentialResult.Error(exceptionFactory(credential.b()))
        }
    }
}
