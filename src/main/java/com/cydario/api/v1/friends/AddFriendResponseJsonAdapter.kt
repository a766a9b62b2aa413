/*
 * Reads and writes AddFriendResponse as a JSON object whose only key is friendshipCreated, handing
 * the value to Moshi's primitive boolean adapter.
 */
package com.cydario.api.v1.friends

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class AddFriendResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddFriendResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("friendshipCreated")
    /**
     * javaPrimitiveType is always set for Boolean, so the !! cannot throw; the primitive type asks
     * Moshi for the boolean adapter.
     */
    private val boolean_adapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
            emptySet(), "friendshipCreated")

    override fun fromJson(reader: JsonReader): AddFriendResponse {
        // Kept nullable so the loop can tell a key that was never seen from one that was read as
        // false.
        var friendshipCreated: kotlin.Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"friendshipCreated":true,"extra":1}, index 0 reads true and the extra pair hits
            // -1 and is skipped, giving AddFriendResponse(true).
            when (reader.selectName(options)) {
                -1 -> {reader.skipName()
                    reader.skipValue()}
                0 -> {
                    friendshipCreated = boolean_adapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("friendshipCreated",
                            "friendshipCreated", reader)
                }
                else -> {}
            }
        }
        reader.endObject()
        // A body without the key throws a missing-property error, so false is never assumed by
        // default.
        return AddFriendResponse(friendshipCreated
                ?: throw Util.missingProperty("friendshipCreated", "friendshipCreated", reader))
    }

    override fun toJson(writer: JsonWriter, value_: AddFriendResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("friendshipCreated")
        val friendshipCreated: kotlin.Boolean = value_.friendshipCreated
        boolean_adapter.toJson(writer, friendshipCreated)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(AddFriendResponse)") }
}
