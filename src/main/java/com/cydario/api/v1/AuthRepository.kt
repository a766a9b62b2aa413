/*
 * Signs a user in by Google token, by username and password, or by signing up, then loads the
 * user, ratings and a country-code value and caches them in the profile store. Each entry point
 * sends the currently stored bucketing id to the auth service, then hands the response to the
 * shared signInAndCache step. That step stores the token before the signed-in calls run, clears it
 * again and rethrows if any call fails, and writes the returned bucketing id only once everything
 * else is stored. Sign-up also derives a deterministic idempotency key from its request fields.
 */
package com.cydario.api.v1

import com.cydario.api.internal.InternalApiMarker
import com.cydario.api.model.GoogleSignInParams
import com.cydario.api.model.LegalConditionsItem
import com.cydario.api.model.LoginParams
import com.cydario.api.model.SignUpParameters
import com.cydario.api.model.SignUpParameters.CredentialsSignUpParameters
import com.cydario.api.model.SignUpParameters.TokenSignUpParameters
import com.cydario.api.model.ValidateEmailRequest
import com.cydario.utils.analytics.SessionStore
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.user.UserItem
import com.cydario.utils.user.UserRatings
import com.cydario.utils.user.UserType
import java.security.MessageDigest
import java.util.UUID
import kotlin.text.Charsets

/**
 * Use to manage user authentication and authorization.
 *
 * @param service used for signing in.
 * @param signedInService used for signed in api calls.
 * @param userStorage used for saving user data.
 */
class AuthRepository(
    private val service: AuthApi,
    private val signedInService: UserService,
    private val userStorage: UserProfile,
    private val bucketingIdStorage: SessionStore,
    idempotencyKeyGenerator: InternalApiMarker,
) {

    /**
     * The three loads run before anything is written, so user, ratings and country code are either
     * all stored or none are. The loadCountryCode lambda lets the login paths reuse a value
     * already in their response, while sign-up fetches it with a further call.
     */
    private suspend fun signInAndCache(
        userId: String,
        email: String,
        bucketingId: String,
        loadCountryCode: suspend () -> String
    ) {
        userStorage.setUserToken(email)
        val user: UserItem
        val ratings: UserRatings
        val countryCode: String
        // Catching Throwable also catches coroutine cancellation, so a cancelled sign-in still
        // clears the token before the exception is rethrown unchanged.
        try {
            user = signedInService.getUser(userId)
            ratings = signedInService.getUserRatings(userId)
            countryCode = loadCountryCode()
        } catch (throwable: Throwable) {
            // Drop the stored token again when loading the signed-in user fails
            userStorage.setUserToken("")
            throw throwable
        }
        userStorage.setUser(user)
        userStorage.setRatings(ratings)
        userStorage.countryCode = countryCode

        // Written last, so a failed sign-in leaves the previous bucketing id as it was.
        bucketingIdStorage.setBucketingId(bucketingId)
    }

    suspend fun getLegalConditions(): LegalConditionsItem = service.getLegalConditions()

    /**
     * The count of usernames requested is fixed at 15.
     */
    suspend fun getUsernames(): List<String> = service.getUsernames(15)

    /**
     * The stored bucketing id goes out with the request, and the one in the response replaces it
     * only after signInAndCache completes. If loginWithGoogle throws, nothing is stored.
     */
    suspend fun signInWithGoogle(googleIdToken: String) {
        val params = GoogleSignInParams(
            googleIdToken = googleIdToken,
            bucketingId = bucketingIdStorage.bucketingId,
        )
        val result = service.loginWithGoogle(params)
        signInAndCache(
            userId = result.userId,
            email = result.userToken,
            bucketingId = result.bucketingId,
            loadCountryCode = { result.serviceSession }
        )
    }

    /**
     * Follows the same flow as the Google path, but sends credentials in place of a token.
     */
    suspend fun signIn(username: String, password: String) {
        val params = LoginParams(
            username = username,
            password = password,
            bucketingId = bucketingIdStorage.bucketingId,
        )
        val result = service.login(params)
        signInAndCache(
            userId = result.userId,
            email = result.userToken,
            bucketingId = result.bucketingId,
            loadCountryCode = { result.serviceSession }
        )
    }

    /**
     * The when lists both subtypes with no else branch. A new SignUpParameters subtype therefore
     * needs a branch both here and in the seed below.
     */
    suspend fun signUp(parameters: SignUpParameters) {
        val bucketingId = bucketingIdStorage.bucketingId
        val parametersWithToken = when (parameters) {
            is CredentialsSignUpParameters -> parameters.withBucketingId(bucketingId)
            is TokenSignUpParameters -> parameters.withBucketingId(bucketingId)
        }
        val idempotencyKey = StringBuilder().run {
            // Fingerprint of the sign-up request fields, joined with "|"
            append(parametersWithToken.email)
            append("|")
            append(parametersWithToken.username)
            append("|")
            append(parametersWithToken.userType)
            append("|")
            append(parametersWithToken.locale)
            append("|")
            append(parametersWithToken.avatar.run {
                "${skin}|${eyes}|${hair}|${hat}|${top}|${bottom}|${shoes}|${accessory}"
            })
            append("|")
            // A null opt-in becomes an empty field, so the number of separators stays the same.
            append(parametersWithToken.optInAccepted?.toString().orEmpty())
            append("|")
            when (parametersWithToken) {
                // The password stays out of the seed; only the kind of sign-up is recorded.
                is CredentialsSignUpParameters -> append("credentials")
                is TokenSignUpParameters -> append(parametersWithToken.googleIdToken)
            }
            append("|")
            append(parametersWithToken.bucketingId)
        }.toString().let { seed ->
            // Deterministic key: the first 16 bytes of the seed's SHA-256 digest,
            // with the version (4) and variant bits set so it reads as a UUID.
            val raw = MessageDigest.getInstance("SHA-256")
                .digest(seed.toByteArray(Charsets.UTF_8))
                .copyOf(16)
            // This keeps the low nibble and forces the high nibble to 4, e.g. 0xA7 becomes 0x47.
            // The next line keeps the low six bits and sets the top bits to 10, e.g. 0xF2 becomes
            // 0xB2.
            raw[6] = ((raw[6].toInt() and 0x0F) or 0x40).toByte()
            raw[8] = ((raw[8].toInt() and 0x3F) or 0x80).toByte()
            // The bytes are packed big-endian. The 0xFF mask stops sign extension, so byte -1 adds
            // 255 rather than setting every high bit.
            val msb = raw.take(8).fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xFF) }
            val lsb = raw.drop(8).fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xFF) }
            UUID(msb, lsb).toString()
        }
        // Identical fields and bucketing id give the same key on every call, so a repeated sign-up
        // sends an unchanged key.
        val result = service.signUp(idempotencyKey, parametersWithToken)
        // Unlike the login paths, the country-code value comes from getSession, called after the
        // token has been stored.
        signInAndCache(
            result.id,
            result.loginToken,
            result.bucketingId,
            { signedInService.getSession() }
        )
    }

    /**
     * Nothing is cached here, and no user state changes.
     */
    suspend fun validateEmail(email: String, userType: UserType) {
        val params = ValidateEmailRequest(email, userType)
        service.validateEmail(params)
    }

}
