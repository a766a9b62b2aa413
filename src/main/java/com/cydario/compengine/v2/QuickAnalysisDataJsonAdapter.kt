/*
 * Converts QuickAnalysisData to and from JSON through Moshi: startingFen uses a plain string
 * adapter, while positions uses the adapter Moshi resolves for a List of Position, so each element
 * is read and written by the adapter Moshi finds for Position.
 */
package com.cydario.compengine.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

internal class QuickAnalysisDataJsonAdapter(moshi: Moshi) : JsonAdapter<QuickAnalysisData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("startingFen", "positions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "startingFen")

    /**
     * The List<Position> type is built with Types.newParameterizedType because List::class.java
     * alone would lose the element type.
     */
    private val positionsAdapter: JsonAdapter<List<QuickAnalysisData.Position>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, QuickAnalysisData.Position::class.java),
            emptySet(), "positions")

    public override fun fromJson(reader: JsonReader): QuickAnalysisData {
        var startingFen: String? = null
        var positions: List<QuickAnalysisData.Position>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for startingFen, 1 for positions and -1 for any other key,
            // which is skipped with its value.
            when (reader.selectName(options)) {
                0 -> {
                    startingFen = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("startingFen", "startingFen", reader)
                }
                1 -> {
                    // A null positions value throws at once; an empty array is accepted and yields
                    // an empty list.
                    positions = positionsAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("positions", "positions", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required; a missing key is reported with missingProperty only after the
        // whole object has been consumed.
        return QuickAnalysisData(
            startingFen = startingFen ?: throw Util.missingProperty("startingFen", "startingFen", reader),
            positions = positions ?: throw Util.missingProperty("positions", "positions", reader),
        )
    }

    /**
     * Writes startingFen before positions, a fixed order regardless of the order the input used.
     */
    public override fun toJson(writer: JsonWriter, value_: QuickAnalysisData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startingFen")
        stringAdapter.toJson(writer, value_.startingFen)
        writer.name("positions")
        positionsAdapter.toJson(writer, value_.positions)
        writer.endObject()
    }

    public override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(QuickAnalysisData)") }
}
