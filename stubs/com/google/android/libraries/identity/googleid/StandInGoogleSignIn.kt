/*
 * Stand-in for Google's sign-in host (Google Play services' credential provider, which is not rebuilt): the
 * credential provider that androidx Credential Manager loads from the manifest (meta-data
 * androidx.credentials.CREDENTIAL_PROVIDER_KEY, where play-services-auth declares its own) on a device without the
 * platform's credential service. A Google ID option is answered for the device's first Google account
 * (AccountManager, type com.google) with an ID token: a JWT naming the account's email, issued to the option's
 * server client id, signed HS256 with this stand-in's key, which the stand-in server checks on login. Passwords
 * that the app saves are kept in this process and handed back for a password option. Nothing to hand: no credential.
 */
package com.google.android.libraries.identity.googleid

import android.accounts.AccountManager
import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CreatePasswordResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPasswordOption
import androidx.credentials.PasswordCredential
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import java.util.Base64
import java.util.concurrent.Executor
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

class StandInGoogleSignIn(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {

    override fun isAvailableOnDevice() = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val google = request.credentialOptions.filterIsInstance<GetGoogleIdOption>().firstOrNull()
        val account = AccountManager.get(context.applicationContext).getAccountsByType("com.google").firstOrNull()
        val saved = savedPasswords.entries.lastOrNull()
        val credential = when {
            google != null && account != null -> GoogleIdTokenCredential.Builder()
                .setId(account.name)
                .setIdToken(idToken(account.name, google.serverClientId))
                .build()
            request.credentialOptions.any { it is GetPasswordOption } && saved != null -> PasswordCredential(saved.key, saved.value)
            else -> null
        }
        executor.execute {
            if (credential == null) callback.onError(NoCredentialException("no credential on this device"))
            else callback.onResult(GetCredentialResponse(credential))
        }
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) {
        if (request is CreatePasswordRequest) savedPasswords[request.id] = request.password
        executor.execute {
            if (request is CreatePasswordRequest) callback.onResult(CreatePasswordResponse())
            else callback.onError(CreateCredentialUnsupportedException("only passwords are kept"))
        }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) {
        savedPasswords.clear()
        executor.execute { callback.onResult(null) }
    }

    companion object {
        /** The key that this stand-in signs ID tokens with; the stand-in server verifies them with it. */
        const val SIGNING_KEY = "stand-in google sign-in key"

        private val savedPasswords = LinkedHashMap<String, String>()

        private fun base64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

        fun idToken(email: String, audience: String): String {
            val now = System.currentTimeMillis() / 1000
            val header = base64(JSONObject().put("alg", "HS256").put("typ", "JWT").toString().toByteArray())
            val payload = base64(
                JSONObject().put("iss", "https://accounts.google.com").put("aud", audience).put("sub", email.lowercase().hashCode().toUInt().toString())
                    .put("email", email).put("email_verified", true).put("iat", now).put("exp", now + 3600).toString().toByteArray(),
            )
            val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(SIGNING_KEY.toByteArray(), "HmacSHA256")) }
            return "$header.$payload.${base64(mac.doFinal("$header.$payload".toByteArray()))}"
        }
    }
}
