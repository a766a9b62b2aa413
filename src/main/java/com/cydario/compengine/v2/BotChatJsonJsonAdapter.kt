/*
 * Converts BotChatJson to and from a JSON object through Moshi, using one nullable string adapter
 * for both fields, so either field may be null or absent.
 */
package com.cydario.compengine.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class BotChatJsonJsonAdapter(moshi: Moshi) : JsonAdapter<BotChatJson>() {
    /**
     * selectName returns the index into this list, so "label" maps to branch 0 and "error" to
     * branch 1; reordering the names would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "error")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

    public override fun fromJson(reader: JsonReader): BotChatJson {
        var label: String? = null
        var error: String? = null
        reader.beginObject()
        // A key that never appears leaves its field null, and an unknown key yields -1 so its name
        // and value are skipped.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value, so the last one wins.
                    label = stringAdapter.fromJson(reader)
                }
                1 -> {
                    error = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BotChatJson(
            label = label,
            error = error,
        )
    }

    /**
     * Names are always written in the order label then error; a null top-level value is refused
     * rather than written.
     */
    public override fun toJson(writer: JsonWriter, value_: BotChatJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.endObject()
    }

    public override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(BotChatJson)") }
}
