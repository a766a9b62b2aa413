/*
 * Converts JSON objects to and from GoogleSignInParams. fromJson collects three strings by their
 * position in options and then builds the object. googleIdToken and bucketingId are required, and
 * googleSignInClient falls back to "android" when absent. toJson always writes all three fields in
 * a fixed order.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoogleSignInParamsJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleSignInParams>() {
    /**
     * Positions 0 to 2 here must stay in step with the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("googleIdToken", "googleSignInClient", "bucketingId")

    /**
     * A single String adapter serves all three fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "googleIdToken")

    override fun fromJson(reader: JsonReader): GoogleSignInParams {
        var googleIdToken: String? = null
        var googleSignInClient: String? = null
        var bucketingId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names return -1 and are skipped with their values. For a duplicated key, the
            // last value wins.
            when (reader.selectName(options)) {
                0 -> googleIdToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("googleIdToken", "googleIdToken", reader)
                // A missing client is allowed, but an explicit null still throws.
                1 -> googleSignInClient = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("googleSignInClient", "googleSignInClient", reader)
                2 -> bucketingId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bucketingId", "bucketingId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The "android" fallback repeats the constructor default, so changing one means changing
        // the other. For example, {"googleIdToken":"t","bucketingId":"b"} yields client "android".
        return GoogleSignInParams(
            googleIdToken ?: throw Util.missingProperty("googleIdToken", "googleIdToken", reader),
            googleSignInClient ?: "android",
            bucketingId ?: throw Util.missingProperty("bucketingId", "bucketingId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GoogleSignInParams?) {
        // Null input is rejected, and nullSafe is needed for nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("googleIdToken")
        stringAdapter.toJson(writer, value.googleIdToken)
        writer.name("googleSignInClient")
        stringAdapter.toJson(writer, value.googleSignInClient)
        writer.name("bucketingId")
        stringAdapter.toJson(writer, value.bucketingId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GoogleSignInParams)"
    }
}
