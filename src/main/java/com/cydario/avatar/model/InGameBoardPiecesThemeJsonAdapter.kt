/*
 * Converts InGameBoardPiecesTheme to and from a JSON object with the required keys code, version
 * and pieces. Adapters for String, Int and a list of BoardPiece are looked up once from the given
 * Moshi and shared by both directions. fromJson accepts the keys in any order and skips unknown
 * ones. It throws if any required key is null or absent. toJson writes the three keys in a fixed
 * order.
 */
package com.cydario.avatar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class InGameBoardPiecesThemeJsonAdapter(moshi: Moshi) : JsonAdapter<InGameBoardPiecesTheme>() {
    /**
     * Indices 0 to 2 match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "version", "pieces")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "version")

    /**
     * Built from a parameterized List of BoardPiece type, so each array element goes through
     * Moshi's BoardPiece adapter.
     */
    private val listAdapter: JsonAdapter<List<BoardPiece>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            BoardPiece::class.java), emptySet(), "pieces")

    public override fun fromJson(reader: JsonReader): InGameBoardPiecesTheme {
        var code: String? = null
        var version: Int? = null
        var pieces: List<BoardPiece>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code",
                        reader)
                1 -> version = intAdapter.fromJson(reader) ?: throw unexpectedNull("version",
                        "version", reader)
                // Only a null list is rejected here; an empty array yields an empty list and
                // passes.
                2 -> pieces = listAdapter.fromJson(reader) ?: throw unexpectedNull("pieces", "pieces", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the unknown key's value so the next hasNext call sees the following
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in argument order, so with code and pieces both missing the error names code.
        return InGameBoardPiecesTheme(
                code = code ?: throw missingProperty("code", "code", reader),
                version = version ?: throw missingProperty("version", "version", reader),
                pieces = pieces ?: throw missingProperty("pieces", "pieces", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: InGameBoardPiecesTheme?) {
        // Rejects null instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("pieces")
        listAdapter.toJson(writer, value_.pieces)
        writer.endObject()
    }

    /**
     * 44 equals the label's length.
     */
    public override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(InGameBoardPiecesTheme)") }
}
