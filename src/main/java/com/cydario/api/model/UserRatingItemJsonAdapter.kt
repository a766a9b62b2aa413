/*
 * Reads and writes UserRatingItem as a JSON object keyed slowChessRating, blitzRating and
 * tacticsRating, mapping the last two to fastChessRating and puzzleRating. Parsing collects each
 * key into a nullable local, skips unknown keys and keeps the last value of a repeated key. The
 * item is built only after the object is closed. All three ratings share one Int adapter in both
 * directions.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserRatingItemJsonAdapter(moshi: Moshi) : JsonAdapter<UserRatingItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("slowChessRating", "blitzRating", "tacticsRating")

    /**
     * A single adapter serves all three fields because they share the Int type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "slowChessRating")

    override fun toString(): String = "GeneratedJsonAdapter(UserRatingItem)"

    override fun fromJson(reader: JsonReader): UserRatingItem {
        reader.beginObject()
        var slowChessRating: Int? = null
        var blitzRating: Int? = null
        var tacticsRating: Int? = null
        while (reader.hasNext()) {
            // The index follows the order of names in options: 0 is slowChessRating, 1 is
            // blitzRating and 2 is tacticsRating.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> slowChessRating = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("slowChessRating", "slowChessRating", reader)
                // Error messages name both the Kotlin property and the JSON key, for example
                // fastChessRating with blitzRating, so a JSON null can be traced from either side.
                1 -> blitzRating = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fastChessRating", "blitzRating", reader)
                2 -> tacticsRating = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("puzzleRating", "tacticsRating", reader)
            }
        }
        reader.endObject()
        // Any rating absent from the object raises a missing-property error instead of defaulting
        // to zero.
        return UserRatingItem(
            slowChessRating = slowChessRating ?: throw Util.missingProperty("slowChessRating", "slowChessRating", reader),
            fastChessRating = blitzRating ?: throw Util.missingProperty("fastChessRating", "blitzRating", reader),
            puzzleRating = tacticsRating ?: throw Util.missingProperty("puzzleRating", "tacticsRating", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserRatingItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slowChessRating")
        intAdapter.toJson(writer, Integer.valueOf(value.slowChessRating))
        writer.name("blitzRating")
        intAdapter.toJson(writer, Integer.valueOf(value.fastChessRating))
        writer.name("tacticsRating")
        intAdapter.toJson(writer, Integer.valueOf(value.puzzleRating))
        writer.endObject()
    }
}
