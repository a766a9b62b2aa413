/*
 * Reads and writes BotMove as a one-field JSON object through Moshi, requiring move to be present
 * and non-null.
 */
package com.cydario.compengine.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class BotMoveJsonAdapter(moshi: Moshi) : JsonAdapter<BotMove>() {
    private val options: JsonReader.Options = JsonReader.Options.of("move")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "move")

    public override fun fromJson(reader: JsonReader): BotMove {
        var move: String? = null
        reader.beginObject()
        // Unknown keys return -1 from selectName and are skipped with their values.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for move fails immediately with unexpectedNull instead
                    // of waiting for the end of the object.
                    move = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("move", "move", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no move key appeared at all, construction fails with missingProperty, so {} and
        // {"move":null} both throw, but with different errors.
        return BotMove(
            move = move ?: throw Util.missingProperty("move", "move", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BotMove?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("move")
        stringAdapter.toJson(writer, value_.move)
        writer.endObject()
    }

    public override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(BotMove)") }
}
