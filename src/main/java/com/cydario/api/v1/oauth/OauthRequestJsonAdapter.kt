/*
 * Converts OauthRequest to and from a JSON object with one string field, loginToken, passing the
 * string value to an adapter taken from Moshi. Reading matches each name against a precomputed
 * option table, skips unknown names and rejects a null or absent token. Writing emits the single
 * field.
 */
package com.cydario.api.v1.oauth

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class OauthRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OauthRequest>() {

    /**
     * selectName checks names against this table and returns 0 for loginToken or -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("loginToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "loginToken")

    override fun fromJson(reader: JsonReader): OauthRequest? {
        reader.beginObject()
        var loginToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated loginToken key overwrites the earlier value, so
                // {"loginToken":"a","loginToken":"b"} yields b.
                0 -> {
                    loginToken = stringAdapter.fromJson(reader)
                    if (loginToken == null) {
                        throw Util.unexpectedNull("loginToken", "loginToken", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Null here means the key never appeared, because an explicit JSON null has already thrown
        // inside the loop.
        if (loginToken == null) {
            throw Util.missingProperty("loginToken", "loginToken", reader)
        }
        return OauthRequest(
            loginToken = loginToken,
        )
    }

    override fun toJson(writer: JsonWriter, value: OauthRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("loginToken")
        stringAdapter.toJson(writer, value.loginToken)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity, 34, equals the label's length, so the builder never grows.
        return buildString(34) { append("GeneratedJsonAdapter(OauthRequest)") }
    }
}
