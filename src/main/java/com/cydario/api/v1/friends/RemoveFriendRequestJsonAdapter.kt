/*
 * Maps a RemoveFriendRequest to and from a JSON object whose only key is "friend", using Moshi's
 * String adapter for the value. Reading accepts unknown keys and any key order, but "friend" must
 * be present and non-null.
 */
package com.cydario.api.v1.friends

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoveFriendRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoveFriendRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("friend")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "friend")

    override fun fromJson(reader: JsonReader): RemoveFriendRequest {
        reader.beginObject()
        var _friend: String? = null
        while (reader.hasNext()) {
            // Options holds one name, so 0 means "friend" and -1 means any other key.
            when (reader.selectName(options)) {
                0 ->
                    _friend = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "friend",
                        "friend", reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} the loop ends with _friend still null and a missing-property error is thrown. For
        // {"friend": null} the read already failed inside the loop.
        return RemoveFriendRequest(friend = _friend
                ?: throw Util.missingProperty("friend", "friend", reader)
        )
    }

    /**
     * A null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: RemoveFriendRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("friend")
        stringAdapter.toJson(writer, value_.friend)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("RemoveFriendRequest").append(')')
        }
}
