package com.cydario.api.model

import com.cydario.utils.user.BasicAvatar
import com.squareup.moshi.JsonClass

/**
 * Both sign-up variants carry the same profile fields and differ only in their credential: a
 * password or a Google ID token.
 */
sealed class SignUpParameters {

    abstract val email: String
    abstract val username: String
    abstract val userType: String
    abstract val locale: String
    abstract val avatar: BasicAvatar
    abstract val optInAccepted: Boolean?
    abstract val bucketingId: String

    @JsonClass(generateAdapter = true)
    data class CredentialsSignUpParameters(
        override val email: String,
        override val username: String,
        override val userType: String,
        override val locale: String,
        override val avatar: BasicAvatar,
        override val optInAccepted: Boolean?,
        override val bucketingId: String = "",
        val password: String,
    ) : SignUpParameters() {
        /**
         * Returns a new copy and leaves this instance unchanged.
         */
        fun withBucketingId(bucketingId: String) = copy(bucketingId = bucketingId)
    }

    @JsonClass(generateAdapter = true)
    data class TokenSignUpParameters(
        override val email: String,
        override val username: String,
        override val userType: String,
        override val locale: String,
        override val avatar: BasicAvatar,
        override val optInAccepted: Boolean?,
        override val bucketingId: String = "",
        val googleIdToken: String,
        val googleSignInClient: String = "android",
    ) : SignUpParameters() {
        fun withBucketingId(bucketingId: String) = copy(bucketingId = bucketingId)
    }
}
