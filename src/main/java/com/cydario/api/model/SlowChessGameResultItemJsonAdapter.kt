/*
 * Converts between a JSON object with integer fields previousRating, rating and stars and a
 * SlowChessGameResultItem using Moshi's streaming reader and writer. fromJson walks the object's
 * names once. It matches each name against the options table, passes the number to one shared Int
 * adapter, and builds the item only after the whole object is consumed. toJson writes the three
 * fields back in a fixed order through the same adapter.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlowChessGameResultItemJsonAdapter(moshi: Moshi) : JsonAdapter<SlowChessGameResultItem>() {
    /**
     * The position of each name here is the index selectName returns, so this order must stay in
     * step with the 0, 1 and 2 branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "previousRating",
        "rating",
        "stars",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "previousRating",
    )

    override fun fromJson(reader: JsonReader): SlowChessGameResultItem {
        var previousRating: Int? = null
        var rating: Int? = null
        var stars: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value, and unknown keys give -1 and are skipped with
            // their value. A JSON null for a known key throws at once, while an absent key is only
            // caught after the loop.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> previousRating = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "previousRating",
                        "previousRating",
                        reader,
                    )
                1 -> rating = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "rating",
                        "rating",
                        reader,
                    )
                2 -> stars = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "stars",
                        "stars",
                        reader,
                    )
            }
        }
        reader.endObject()
        // Required keys are checked in argument order after endObject: for
        // {"rating":1500,"stars":3} previousRating is still null, so its missing-property error is
        // thrown.
        return SlowChessGameResultItem(
            previousRating = previousRating ?: throw Util.missingProperty("previousRating", "previousRating", reader),
            rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
            stars = stars ?: throw Util.missingProperty("stars", "stars", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SlowChessGameResultItem?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("previousRating")
        intAdapter.toJson(writer, value_.previousRating)
        writer.name("rating")
        intAdapter.toJson(writer, value_.rating)
        writer.name("stars")
        intAdapter.toJson(writer, value_.stars)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SlowChessGameResultItem)"
}
