/*
 * Maps QuickAnalysisData.Position to and from a JSON object through Moshi, treating fen as
 * required and classificationName as optional.
 */
package com.cydario.compengine.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class QuickAnalysisData_PositionJsonAdapter(moshi: Moshi) :
        JsonAdapter<QuickAnalysisData.Position>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fen", "classificationName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fen")

    /**
     * This adapter is for the same String type as stringAdapter but is declared nullable, so
     * classificationName may be null while fen may not.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
    "classificationName")

    public override fun fromJson(reader: JsonReader): QuickAnalysisData.Position {
        var fen: String? = null
        var classificationName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A literal null fails here: {"fen":null} throws unexpectedNull, while {} gets
                    // through the loop and reaches missingProperty below.
                    fen = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fen", "fen",
                        reader)
                }
                1 -> {
                    // A JSON null and an absent key both leave classificationName null, and a
                    // repeated key keeps the last value.
                    classificationName = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object is built only after endObject, so the whole object is read before a missing
        // fen is reported.
        return QuickAnalysisData.Position(
            fen = fen ?: throw Util.missingProperty("fen", "fen", reader),
            classificationName = classificationName,
        )
    }

    /**
     * Writes fen then classificationName, and throws on a null top-level value instead of writing
     * JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: QuickAnalysisData.Position?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fen")
        stringAdapter.toJson(writer, value_.fen)
        writer.name("classificationName")
        nullableStringAdapter.toJson(writer, value_.classificationName)
        writer.endObject()
    }

    public override fun toString(): String =
        buildString(48) { append("GeneratedJsonAdapter(QuickAnalysisData.Position)") }
}
