/*
 * Reads and writes SignupMethod.Credentials as a one-key JSON object whose password must be
 * present and non-null.
 */
package com.cydario.onboarding.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class SignupMethod_CredentialsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignupMethod.Credentials>() {
    /**
     * selectName yields 0 for password and -1 for any other key.
     */
    private val options = JsonReader.Options.of("password")
    private val passwordAdapter = moshi.adapter<String>(String::class.java, emptySet(), "password")

    override fun fromJson(reader: JsonReader): SignupMethod.Credentials {
        var password: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws unexpectedNull at once. If the key repeats, the last
                    // value wins.
                    password = passwordAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "password",
                        "password",
                        reader,
                    )
                }

                -1 -> {
                    // Unknown keys are consumed together with their values, so extra fields in the
                    // input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no password key, such as {}, fails here with missingProperty, after the
        // object has been fully read.
        return SignupMethod.Credentials(
            password = password ?: throw Util.missingProperty("password", "password", reader),
        )
    }

    /**
     * A null Credentials throws instead of being written as JSON null. Otherwise the output is an
     * object with password as its only key.
     */
    override fun toJson(writer: JsonWriter, value: SignupMethod.Credentials?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("password")
        passwordAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SignupMethod.Credentials)"
}
