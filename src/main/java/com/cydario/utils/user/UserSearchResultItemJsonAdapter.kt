/*
 * A Moshi adapter that reads and writes a UserSearchResultItem as a JSON object with the keys
 * user, ratings and isFriend. Each value goes through a sub-adapter fetched from Moshi in the
 * constructor. Reading accepts the keys in any order and skips unknown keys, but an explicit null
 * or a missing key for any of the three throws. Writing rejects a null item and emits all three
 * keys every time.
 */
package com.cydario.utils.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserSearchResultItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserSearchResultItem>() {
    /**
     * The option indexes 0, 1 and 2 match the when branches in fromJson, so reordering these names
     * changes which field each value fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user", "ratings", "isFriend")

    private val userItemAdapter: JsonAdapter<UserItem> = moshi.adapter<UserItem>(
        UserItem::class.java,
        emptySet(),
        "user",
    )

    private val ratingsAdapter: JsonAdapter<Ratings> = moshi.adapter<Ratings>(
        Ratings::class.java,
        emptySet(),
        "ratings",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(),
        "isFriend",
    )

    override fun fromJson(reader: JsonReader): UserSearchResultItem {
        reader.beginObject()
        var user: UserItem? = null
        var ratings: Ratings? = null
        var isFriend: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one.
                0 -> user = userItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                1 -> ratings = ratingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratings", "ratings", reader)
                2 -> isFriend = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFriend", "isFriend", reader)
                -1 -> {
                    // Skipping the name and then the value drops an unknown key together with its
                    // whole value, nested content included, such as "extra":{"a":1}.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are only checked after endObject, once the whole object has been read.
        return UserSearchResultItem(
            user = user ?: throw Util.missingProperty("user", "user", reader),
            ratings = ratings ?: throw Util.missingProperty("ratings", "ratings", reader),
            isFriend = isFriend ?: throw Util.missingProperty("isFriend", "isFriend", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: UserSearchResultItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userItemAdapter.toJson(writer, value.user)
        writer.name("ratings")
        ratingsAdapter.toJson(writer, value.ratings)
        writer.name("isFriend")
        booleanAdapter.toJson(writer, value.isFriend)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("UserSearchResultItem").append(')')
    }
}
