/*
 * Converts JSON objects holding four integer ratings to and from FriendRatingItem. fromJson reads
 * each name once, matches it by position in the options table, keeps each value in a local
 * nullable, and builds the item only after the object closes. All four ratings are required and
 * non-null. toJson writes the four ratings in a fixed order through the same Int adapter that
 * reads them.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FriendRatingItemJsonAdapter(moshi: Moshi) : JsonAdapter<FriendRatingItem>() {
    /**
     * selectName returns the position in this list, so the order here must match the 0 to 3
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "slowChessRating", "slowChess960Rating", "blitzRating", "tacticsRating"
    )

    /**
     * One Int adapter reads and writes all four ratings.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "slowChessRating")

    override fun fromJson(reader: JsonReader): FriendRatingItem {
        var slowChessRating: Int? = null
        var slowChess960Rating: Int? = null
        var blitzRating: Int? = null
        var tacticsRating: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Names not in options give -1 and are skipped along with their values. A repeated
            // known name overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once rather than being treated as absent.
                0 -> slowChessRating = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slowChessRating", "slowChessRating", reader)
                1 -> slowChess960Rating = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slowChess960Rating", "slowChess960Rating", reader)
                2 -> blitzRating = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blitzRating", "blitzRating", reader)
                3 -> tacticsRating = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tacticsRating", "tacticsRating", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared fails here, in argument order. For example,
        // {"blitzRating":1200} reports slowChessRating missing first.
        return FriendRatingItem(
            slowChessRating ?: throw Util.missingProperty("slowChessRating", "slowChessRating", reader),
            slowChess960Rating ?: throw Util.missingProperty("slowChess960Rating", "slowChess960Rating", reader),
            blitzRating ?: throw Util.missingProperty("blitzRating", "blitzRating", reader),
            tacticsRating ?: throw Util.missingProperty("tacticsRating", "tacticsRating", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FriendRatingItem?) {
        // A null item is rejected, so callers that allow null must use the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slowChessRating")
        intAdapter.toJson(writer, value.slowChessRating)
        writer.name("slowChess960Rating")
        intAdapter.toJson(writer, value.slowChess960Rating)
        writer.name("blitzRating")
        intAdapter.toJson(writer, value.blitzRating)
        writer.name("tacticsRating")
        intAdapter.toJson(writer, value.tacticsRating)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FriendRatingItem)"
    }
}
