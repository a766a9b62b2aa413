/*
 * Maps DeclineFriendRequestBody to a JSON object holding only friendId and back, using Moshi's
 * String adapter and failing on absent or null values.
 */
package com.cydario.api.v1.friends

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class DeclineFriendRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<DeclineFriendRequestBody>() {
    /**
     * Index 0 from selectName corresponds to friendId; any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("friendId")
    private val string_adapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "friendId")

    override fun fromJson(reader: JsonReader): DeclineFriendRequestBody {
        var friendId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys are matched in any order; for {"a":2,"friendId":"f1"} the a pair is skipped and
            // friendId becomes "f1".
            when (reader.selectName(options)) {
                -1 -> {reader.skipName()
                    reader.skipValue()}
                0 -> {
                    // If the key occurs twice, the later value overwrites the earlier one.
                    friendId = string_adapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("friendId", "friendId",
                            reader)
                }
                else -> {}
            }
        }
        reader.endObject()
        // The missing-property check runs after endObject, so an object lacking friendId is fully
        // consumed before the error is thrown.
        return DeclineFriendRequestBody(friendId
                ?: throw Util.missingProperty("friendId", "friendId", reader))
    }

    override fun toJson(writer: JsonWriter, value_: DeclineFriendRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("friendId")
        string_adapter.toJson(writer, value_.friendId)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(DeclineFriendRequestBody)") }
}
