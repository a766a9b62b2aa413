/*
 * Converts PuzzleResponse to and from a JSON object whose only recognised key is "puzzle". The
 * nested object is handed to Moshi's adapter for PuzzleData in both directions. Any other keys are
 * skipped, and a missing or null "puzzle" throws.
 */
package com.cydario.puzzles.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PuzzleResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PuzzleResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("puzzle")

    /**
     * Obtained from Moshi, so the nested object's fields are read and written by whatever adapter
     * Moshi registers for PuzzleData.
     */
    private val puzzleDataAdapter: JsonAdapter<PuzzleResponse.PuzzleData> =
        moshi.adapter(PuzzleResponse.PuzzleData::class.java, emptySet(), "puzzle")

    override fun fromJson(reader: JsonReader): PuzzleResponse? {
        var puzzle: PuzzleResponse.PuzzleData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "puzzle" appears more than once, the last value read is the one kept.
                0 -> puzzle = puzzleDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("puzzle", "puzzle", reader)

                -1 -> {                      // unknown name
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Called only after endObject, so a missing key is reported only once the whole object has
        // been read.
        return PuzzleResponse(
            puzzle = puzzle ?: throw Util.missingProperty("puzzle", "puzzle", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PuzzleResponse?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("puzzle"); puzzleDataAdapter.toJson(writer, value.puzzle)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PuzzleResponse)"
}
