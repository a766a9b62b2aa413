/*
 * Decodes and encodes SlowChessGameIdResponseItem as a JSON object holding a gameId string,
 * passing the string itself to an adapter that Moshi supplies once. Other keys in the input are
 * skipped, and a repeated gameId keeps its last value. A null or absent gameId throws instead of
 * producing an item.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlowChessGameIdResponseItemJsonAdapter(moshi: Moshi) : JsonAdapter<SlowChessGameIdResponseItem>() {
    private val options = JsonReader.Options.of(
        "gameId",
    )

    private val gameIdAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "gameId",
    )

    override fun fromJson(reader: JsonReader): SlowChessGameIdResponseItem {
        var gameId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    gameId = gameIdAdapter.fromJson(reader)
                    // A JSON null fails here with the current path rather than being kept.
                    if (gameId == null) {
                        throw Util.unexpectedNull("gameId", "gameId", reader)
                    }
                }
            }
        }
        reader.endObject()
        // This covers input without any gameId key, such as an empty object.
        if (gameId == null) {
            throw Util.missingProperty("gameId", "gameId", reader)
        }
        return SlowChessGameIdResponseItem(gameId = gameId)
    }

    /**
     * Throws on a null item; callers that need null output wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: SlowChessGameIdResponseItem?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("gameId")
        gameIdAdapter.toJson(writer, value_.gameId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SlowChessGameIdResponseItem)"
}
