/*
 * Reads and writes OauthResponse as a JSON object whose only field is the string accessToken,
 * passing the value to a string adapter taken from Moshi. fromJson loops over the object's names,
 * skips any it does not recognise, and refuses a token that is JSON null or missing. toJson writes
 * the one field and refuses a null response.
 */
package com.cydario.api.v1.oauth

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class OauthResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OauthResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("accessToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")

    override fun fromJson(reader: JsonReader): OauthResponse? {
        reader.beginObject()
        var accessToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // If accessToken occurs more than once, the last value read is kept.
                0 -> {
                    accessToken = stringAdapter.fromJson(reader)
                    if (accessToken == null) {
                        throw Util.unexpectedNull("accessToken", "accessToken", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Reaching here with null means the name was absent, because an explicit null was already
        // rejected inside the loop.
        if (accessToken == null) {
            throw Util.missingProperty("accessToken", "accessToken", reader)
        }
        return OauthResponse(
            accessToken = accessToken,
        )
    }

    override fun toJson(writer: JsonWriter, value: OauthResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value.accessToken)
        writer.endObject()
    }

    override fun toString(): String {
        // The builder's capacity, 35, is exactly the label's length.
        return buildString(35) { append("GeneratedJsonAdapter(OauthResponse)") }
    }
}
