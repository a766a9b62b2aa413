/*
 * Reads and writes a UserAndRatings as a JSON object with the keys user and ratings, handing each
 * value to the adapter Moshi supplies for UserItem or Ratings. Both delegate adapters are looked
 * up once at construction, so Moshi must already be able to build them. fromJson accepts keys in
 * any order and skips unknown ones. It rejects an explicit JSON null for either key and also
 * rejects a missing key.
 */
package com.cydario.utils.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserAndRatingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserAndRatings>() {
    /**
     * The index order gives user 0 and ratings 1 in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user", "ratings")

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

    override fun fromJson(reader: JsonReader): UserAndRatings {
        reader.beginObject()
        var user: UserItem? = null
        var ratings: Ratings? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null reaches the elvis and throws at once. An absent key is
                // detected only after endObject, below.
                0 -> user = userItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                1 -> ratings = ratingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratings", "ratings", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserAndRatings(
            user = user ?: throw Util.missingProperty("user", "user", reader),
            ratings = ratings ?: throw Util.missingProperty("ratings", "ratings", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: UserAndRatings?) {
        // Writing a null value directly throws here, so callers that need null output must use the
        // nullSafe wrapper, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userItemAdapter.toJson(writer, value.user)
        writer.name("ratings")
        ratingsAdapter.toJson(writer, value.ratings)
        writer.endObject()
    }

    /**
     * 36 = 21 characters of "GeneratedJsonAdapter(" + 14 of "UserAndRatings" + 1 for ')'.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("UserAndRatings").append(')')
    }
}
