/*
 * Turns a JSON object into a RetryAttemptItem by reading only the stars key through Moshi's Int
 * adapter, and writes it back as a one-key object.
 */
package com.cydario.puzzles.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RetryAttemptItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RetryAttemptItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("stars")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "stars")

    /**
     * 38 = 21 + 16 + 1 characters.
     */
    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("RetryAttemptItem")
            append(')')
        }

    public override fun fromJson(reader: JsonReader): RetryAttemptItem {
        var stars: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"stars":3,"x":1} yields stars = 3 after x goes to the skip branch,
                // while {"stars":null} throws here.
                0 -> stars = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stars", "stars",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing stars key throws instead of defaulting to 0.
        return RetryAttemptItem(
            stars = stars ?: throw Util.missingProperty("stars", "stars", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RetryAttemptItem?) {
        // A null RetryAttemptItem throws; wrap the adapter with nullSafe() to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stars")
        intAdapter.toJson(writer, value_.stars)
        writer.endObject()
    }
}
