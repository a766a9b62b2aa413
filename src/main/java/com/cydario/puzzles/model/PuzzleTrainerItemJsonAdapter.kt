/*
 * Reads and writes PuzzleTrainerItem as a JSON object whose only recognised key is puzzle. Its
 * value goes to whatever adapter Moshi supplies for PuzzleItem, and other keys are skipped.
 */
package com.cydario.puzzles.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PuzzleTrainerItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PuzzleTrainerItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("puzzle")

    /**
     * Resolved once at construction, so Moshi must already be able to build a PuzzleItem adapter
     * when this adapter is created.
     */
    private val puzzleItemAdapter: JsonAdapter<PuzzleItem> = moshi.adapter(PuzzleItem::class.java,
            emptySet(), "puzzle")

    /**
     * 39 = 21 + 17 + 1 characters.
     */
    public override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("PuzzleTrainerItem")
            append(')')
        }

    public override fun fromJson(reader: JsonReader): PuzzleTrainerItem {
        var puzzle: PuzzleItem? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for puzzle is rejected at once instead of being stored.
                0 -> puzzle = puzzleItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("puzzle",
                        "puzzle", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws only if puzzle never appeared; for example, {} fails here after endObject.
        return PuzzleTrainerItem(
            puzzle = puzzle ?: throw Util.missingProperty("puzzle", "puzzle", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PuzzleTrainerItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("puzzle")
        puzzleItemAdapter.toJson(writer, value_.puzzle)
        writer.endObject()
    }
}
