/*
 * Converts AttemptResponse to and from a JSON object with four required fields. fromJson reads
 * keys in any order into nullable locals, throws on any explicit null and skips unrecognised keys.
 * After the object closes it throws missingProperty for the first absent field, checked in
 * constructor order. No property has a default, so unlike the Attempt adapter there is no mask or
 * reflective constructor.
 */
package com.cydario.puzzles.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AttemptResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AttemptResponse>() {

    /** JSON field names, indexed as returned by selectName() */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "attemptId",
        "newRating",
        "ratingChange",
        "stars",
    )

    /** Per-field adapters */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "attemptId")

    /**
     * This adapter is shared by newRating, ratingChange and stars.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "newRating")

    override fun fromJson(reader: JsonReader): AttemptResponse? {
        var attemptId: String? = null
        var newRating: Int? = null
        var ratingChange: Int? = null
        var stars: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // unexpectedNull covers a key that is present with a null value; a key that never
                // appears is caught later by missingProperty.
                0 -> attemptId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("attemptId", "attemptId", reader)

                1 -> newRating = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("newRating", "newRating", reader)

                2 -> ratingChange = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ratingChange", "ratingChange", reader)

                3 -> stars = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("stars", "stars", reader)

                -1 -> { // unknown key
                    // After a -1 the name has not been consumed, so both the name and its value
                    // are skipped to move on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Validate all fields are present
        return AttemptResponse(
            attemptId = attemptId ?: throw Util.missingProperty("attemptId", "attemptId", reader),
            newRating = newRating ?: throw Util.missingProperty("newRating", "newRating", reader),
            ratingChange = ratingChange ?: throw Util.missingProperty("ratingChange", "ratingChange", reader),
            stars = stars ?: throw Util.missingProperty("stars", "stars", reader),
        )
    }

    /**
     * Null input throws; callers that need JSON null must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AttemptResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, with every field always present.
        writer.beginObject()
        writer.name("attemptId"); stringAdapter.toJson(writer, value.attemptId)
        writer.name("newRating"); intAdapter.toJson(writer, value.newRating)
        writer.name("ratingChange"); intAdapter.toJson(writer, value.ratingChange)
        writer.name("stars"); intAdapter.toJson(writer, value.stars)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AttemptResponse)"
}
