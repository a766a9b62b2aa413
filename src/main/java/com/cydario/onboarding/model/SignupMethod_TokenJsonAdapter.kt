/*
 * Reads and writes SignupMethod.Token as a JSON object whose email and token strings are both
 * required and non-null.
 */
package com.cydario.onboarding.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class SignupMethod_TokenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignupMethod.Token>() {
    /**
     * Index 0 is email and index 1 is token, matching the when branches below.
     */
    private val options = JsonReader.Options.of("email", "token")
    /**
     * A single String adapter serves both properties because they share a type.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): SignupMethod.Token {
        var email: String? = null
        var token: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for either key throws unexpectedNull at once. A
                    // missing key is reported only when the result is built.
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "email",
                        "email",
                        reader,
                    )
                }

                1 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "token",
                        "token",
                        reader,
                    )
                }

                -1 -> {
                    // Unrecognized keys are consumed with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated in order, so if both keys are absent, the error names email
        // rather than token.
        return SignupMethod.Token(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader),
        )
    }

    /**
     * A null Token throws. Otherwise email and then token are written, in that fixed order.
     */
    override fun toJson(writer: JsonWriter, value: SignupMethod.Token?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SignupMethod.Token)"
}
