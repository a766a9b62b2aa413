/*
 * Converts SlowChessActionResponseItem to and from a single-key JSON object with Moshi. fromJson
 * reads lastGameDateTimestamp, ignores every other key and requires that one value. toJson writes
 * it back.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlowChessActionResponseItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlowChessActionResponseItem>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "lastGameDateTimestamp",
        )

    /**
     * A JSON null comes back from this adapter as null, and fromJson turns it into an error.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "lastGameDateTimestamp",
        )

    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(").append("SlowChessActionResponseItem").append(')')
        }

    override fun fromJson(reader: JsonReader): SlowChessActionResponseItem {
        // Stays null until the key is read, so an object without it, such as {}, fails with a
        // missing-property error after endObject.
        var lastGameDateTimestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A key given twice is read twice, and the later value is kept.
                0 ->
                    lastGameDateTimestamp =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "lastGameDateTimestamp",
                            "lastGameDateTimestamp",
                            reader,
                        )
            }
        }
        reader.endObject()

        @Suppress("UNCHECKED_CAST")
        return SlowChessActionResponseItem(
            lastGameDateTimestamp =
                lastGameDateTimestamp ?: throw Util.missingProperty(
                    "lastGameDateTimestamp",
                    "lastGameDateTimestamp",
                    reader,
                ),
        )
    }

    /**
     * Throws on a null item instead of writing JSON null; wrap the adapter with nullSafe() to
     * allow null.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: SlowChessActionResponseItem?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("lastGameDateTimestamp")
        longAdapter.toJson(writer, value_.lastGameDateTimestamp)
        writer.endObject()
    }
}
