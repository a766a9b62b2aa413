/*
 * Reads and writes FinishedGameOpponent as a JSON object. fromJson collects the four keys into
 * locals, skips unknown ones and requires only rating. toJson writes all four back in declaration
 * order.
 */
package com.cydario.api.model

import com.cydario.utils.user.UserItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class FinishedGameOpponentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FinishedGameOpponent>() {
    /**
     * Indices 0 to 3 follow this order, and fromJson's when matches on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user", "name", "code", "rating")
    private val userAdapter: JsonAdapter<UserItem?> = moshi.adapter(UserItem::class.java, emptySet(), "user")
    /**
     * Nullable string adapter shared by name and code.
     */
    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Primitive Int adapter; rating is the only required key, so a JSON null or a missing rating
     * throws.
     */
    private val ratingAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rating")

    override fun fromJson(reader: JsonReader): FinishedGameOpponent {
        var user: UserItem? = null
        var name: String? = null
        var code: String? = null
        var rating: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> user = userAdapter.fromJson(reader)
                1 -> name = nameAdapter.fromJson(reader)
                2 -> code = nameAdapter.fromJson(reader)
                3 -> rating = ratingAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rating", "rating", reader)
                -1 -> {
                    // The unmatched name is still pending after selectName returns -1, so it is
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }

        reader.endObject()

        // user, name and code stay null when absent; for example, an object holding only rating
        // 1500 yields an opponent with just that rating.
        return FinishedGameOpponent(
            user = user,
            name = name,
            code = code,
            rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: FinishedGameOpponent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("code")
        nameAdapter.toJson(writer, value_.code)
        writer.name("rating")
        ratingAdapter.toJson(writer, value_.rating)
        writer.endObject()
    }

    /**
     * Capacity 42 matches the length of the appended text.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(FinishedGameOpponent)") }
}
