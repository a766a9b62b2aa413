/*
 * Converts AddFriendRequest to and from a JSON object with one key, user, using Moshi's String
 * adapter for the value.
 */
package com.cydario.api.v1.friends

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class AddFriendRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AddFriendRequest>() {
    /**
     * selectName returns the index of a matched key, so 0 means user and -1 means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user")
    private val user_adapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "user")

    override fun fromJson(reader: JsonReader): AddFriendRequest {
        var user: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys and their values are skipped, so {"user":"a","x":1} still reads as user
            // "a".
            when (reader.selectName(options)) {
                -1 -> {reader.skipName()
                    reader.skipValue()}
                0 -> {
                    user = user_adapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("user", "user", reader)
                }
                else -> {}
            }
        }
        reader.endObject()
        // If user never appeared, the read fails with a missing-property error instead of building
        // a request; a null value has already failed above.
        return AddFriendRequest(user ?: throw Util.missingProperty("user", "user", reader))
    }

    override fun toJson(writer: JsonWriter, value_: AddFriendRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        user_adapter.toJson(writer, value_.user)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(AddFriendRequest)") }
}
