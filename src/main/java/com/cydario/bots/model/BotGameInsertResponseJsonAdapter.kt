/*
 * Reads and writes BotGameInsertResponse as a JSON object with the single key savedGameId.
 * fromJson skips any other keys and keeps the last savedGameId seen. It fails when the key is null
 * or absent, and toJson emits only that key.
 */
package com.cydario.bots.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BotGameInsertResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BotGameInsertResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("savedGameId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "savedGameId")

    override fun fromJson(reader: JsonReader): BotGameInsertResponse {
        var savedGameId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is savedGameId from options, and -1 marks any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    savedGameId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "savedGameId",
                        "savedGameId",
                        reader,
                    )
                }
            }
        }
        reader.endObject()
        // The absence check runs only after endObject, so a missing key is reported with
        // missingProperty once the whole object has been consumed.
        return BotGameInsertResponse(
            savedGameId = savedGameId ?: throw Util.missingProperty("savedGameId", "savedGameId", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BotGameInsertResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("savedGameId")
        stringAdapter.toJson(writer, value_.savedGameId)
        writer.endObject()
    }

    /**
     * 43 equals the built string's length (21 + 21 + 1).
     */
    override fun toString(): String =
        buildString(43) { append("GeneratedJsonAdapter(").append("BotGameInsertResponse").append(')') }
}
