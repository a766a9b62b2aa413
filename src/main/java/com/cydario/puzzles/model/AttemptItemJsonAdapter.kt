/*
 * Converts between JSON objects and AttemptItem values for Moshi, using the four keys attemptId,
 * newRating, ratingChange and stars. Reading matches each key against a prebuilt option table and
 * hands the value to a String or Int adapter, which is taken from the Moshi instance once at
 * construction. Each value is kept in a nullable local, and the AttemptItem is built only after
 * the object closes. Writing emits the same four keys in a fixed order. Unknown keys are dropped,
 * while a null or absent known key ends the read with an exception.
 */
package com.cydario.puzzles.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AttemptItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AttemptItem>() {
    /**
     * Position in this list is the branch number in fromJson: selectName returns 0 for attemptId
     * through 3 for stars, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attemptId", "newRating", "ratingChange",
            "stars")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "attemptId")

    /**
     * One Int adapter serves newRating, ratingChange and stars alike.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "newRating")

    /**
     * Capacity 33 is the exact length of the result: 21 for the prefix, 11 for the class name and
     * 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("AttemptItem")
            append(')')
        }

    public override fun fromJson(reader: JsonReader): AttemptItem {
        var attemptId: String? = null
        var newRating: Int? = null
        var ratingChange: Int? = null
        var stars: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> attemptId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attemptId",
                        "attemptId", reader)
                1 -> newRating = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newRating",
                        "newRating", reader)
                2 -> ratingChange = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratingChange",
                        "ratingChange", reader)
                3 -> stars = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stars", "stars",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AttemptItem(
            attemptId = attemptId ?: throw Util.missingProperty("attemptId", "attemptId", reader),
            newRating = newRating ?: throw Util.missingProperty("newRating", "newRating", reader),
            ratingChange = ratingChange ?: throw Util.missingProperty("ratingChange", "ratingChange",
                    reader),
            stars = stars ?: throw Util.missingProperty("stars", "stars", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AttemptItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attemptId")
        stringAdapter.toJson(writer, value_.attemptId)
        writer.name("newRating")
        intAdapter.toJson(writer, value_.newRating)
        writer.name("ratingChange")
        intAdapter.toJson(writer, value_.ratingChange)
        writer.name("stars")
        intAdapter.toJson(writer, value_.stars)
        writer.endObject()
    }
}
