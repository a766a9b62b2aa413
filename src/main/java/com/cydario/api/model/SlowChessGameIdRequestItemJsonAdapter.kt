/*
 * Reads and writes the single-key JSON object {"id": ...} for SlowChessGameIdRequestItem, using a
 * String adapter that Moshi supplies at construction. Unknown keys are skipped. An id that is null
 * or missing raises an error instead of producing an item.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlowChessGameIdRequestItemJsonAdapter(moshi: Moshi) : JsonAdapter<SlowChessGameIdRequestItem>() {
    private val options = JsonReader.Options.of(
        "id",
    )

    private val idAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id",
    )

    override fun fromJson(reader: JsonReader): SlowChessGameIdRequestItem {
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 leaves the unmatched name unread, hence skipName before skipValue.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
            }
        }
        reader.endObject()
        // This check is reached only when no id key appeared, since an explicit null already threw
        // inside the loop.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        return SlowChessGameIdRequestItem(id = id)
    }

    override fun toJson(writer: JsonWriter, value_: SlowChessGameIdRequestItem?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SlowChessGameIdRequestItem)"
}
