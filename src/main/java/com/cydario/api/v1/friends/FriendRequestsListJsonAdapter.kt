/*
 * Converts between a JSON object with the keys "items" and "hasMore" and a FriendRequestsList,
 * accepting the keys in any order and skipping unknown ones. The UserItem list and the Boolean
 * each go through an adapter taken from the supplied Moshi once at construction, so one instance
 * can be reused for every read and write.
 */
package com.cydario.api.v1.friends

import com.cydario.utils.user.UserItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FriendRequestsListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FriendRequestsList>() {
    /**
     * The order of these names fixes the selectName results matched below: 0 is "items" and 1 is
     * "hasMore".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "hasMore")

    private val itemsAdapter: JsonAdapter<List<UserItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UserItem::class.java), emptySet(), "items")

    private val hasMoreAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hasMore")

    override fun fromJson(reader: JsonReader): FriendRequestsList {
        reader.beginObject()
        var _items: List<UserItem>? = null
        var _hasMore: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    _items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "items", "items",
                        reader
                    )

                1 ->
                    _hasMore = hasMoreAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasMore", "hasMore",
                        reader
                    )

                -1 -> {
                    // An unrecognised key is dropped together with its value, so extra fields in
                    // the input do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both properties are required. A key that never appeared leaves its local null and throws
        // a missing-property error. A key present with JSON null already failed inside the loop.
        return FriendRequestsList(items = _items ?: throw Util.missingProperty("items", "items", reader),
            hasMore = _hasMore ?: throw Util.missingProperty("hasMore", "hasMore", reader)
        )
    }

    /**
     * A null value is refused rather than written, so callers need the nullSafe() wrapper. Output
     * always has "items" before "hasMore".
     */
    override fun toJson(writer: JsonWriter, value_: FriendRequestsList?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.name("hasMore")
        hasMoreAdapter.toJson(writer, value_.hasMore)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("FriendRequestsList").append(')')
        }
}
