/*
 * Models the sign-up request body as a sealed type with a password variant and a Google ID token
 * variant, which share the common account fields. Each variant gets its bucketing ID through
 * withBucketingId after construction. SignUpParametersVariantAdapter serializes a value through
 * the generated adapter of its concrete variant, so the JSON carries that variant's own fields.
 */
package com.cydario.api.model

import com.cydario.utils.user.BasicAvatar
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Callers can read the shared account fields without knowing which variant they hold.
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
         * Returns a new instance with only bucketingId replaced; the receiver keeps its own value,
         * which defaults to an empty string.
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

/**
 * The sign-up body as the variant it is: the API names the sealed type, whose variants have the generated
 * adapters. Only written (a sign-up request), never read.
 */
class SignUpParametersVariantAdapter(moshi: Moshi) : JsonAdapter<SignUpParameters>() {
    private val credentials = moshi.adapter(SignUpParameters.CredentialsSignUpParameters::class.java)
    private val token = moshi.adapter(SignUpParameters.TokenSignUpParameters::class.java)

    override fun fromJson(reader: JsonReader): SignUpParameters = throw JsonDataException("sign-up parameters are only written")

    override fun toJson(writer: JsonWriter, value: SignUpParameters?) {
        // The branches cover both variants and null; a further variant needs its own branch and
        // adapter field here.
        when (value) {
            is SignUpParameters.CredentialsSignUpParameters -> credentials.toJson(writer, value)
            is SignUpParameters.TokenSignUpParameters -> token.toJson(writer, value)
            // A null body is written as JSON null here, because the variant adapters throw on
            // null.
            null -> writer.nullValue()
        }
    }
}
