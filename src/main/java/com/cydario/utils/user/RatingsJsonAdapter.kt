/*
 * Converts between a JSON object with integer fields slowChess, fastChess and puzzles and a
 * Ratings value, reading with a Moshi JsonReader and writing with a JsonWriter. One Moshi Int
 * adapter, built once in the constructor, serves all three fields in both directions. fromJson
 * collects fields in any order into nullable locals and builds Ratings only after the object
 * closes, so a missing field fails at that point.
 */
package com.cydario.utils.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RatingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Ratings>() {
    /**
     * The order here sets the branch numbers in fromJson: slowChess is 0, fastChess 1 and puzzles
     * 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("slowChess", "fastChess", "puzzles")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "slowChess",
    )

    override fun fromJson(reader: JsonReader): Ratings {
        reader.beginObject()
        var slowChess: Int? = null
        var fastChess: Int? = null
        var puzzles: Int? = null
        // A repeated key overwrites the earlier value. An unknown key gives -1 and is skipped
        // along with its value, so endObject finds the object fully consumed.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> slowChess = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("slowChess", "slowChess", reader)
                1 -> fastChess = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fastChess", "fastChess", reader)
                2 -> puzzles = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("puzzles", "puzzles", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Ratings(
            slowChess = slowChess ?: throw Util.missingProperty("slowChess", "slowChess", reader),
            fastChess = fastChess ?: throw Util.missingProperty("fastChess", "fastChess", reader),
            puzzles = puzzles ?: throw Util.missingProperty("puzzles", "puzzles", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Ratings?) {
        // Writing a null value directly throws here, so callers that need null output must use the
        // nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slowChess")
        intAdapter.toJson(writer, value.slowChess)
        writer.name("fastChess")
        intAdapter.toJson(writer, value.fastChess)
        writer.name("puzzles")
        intAdapter.toJson(writer, value.puzzles)
        writer.endObject()
    }

    /**
     * The capacity of 29 is the exact length of "GeneratedJsonAdapter(Ratings)": 21 + 7 + 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Ratings").append(')')
    }
}
