/*
 * Reads and writes ChessTitleItem as a JSON object with the string keys "code" and "name", and one
 * String adapter from the supplied Moshi serves both fields. fromJson keeps each field in a
 * nullable local while it walks the object, then builds the item only after the object is closed,
 * so the key order in the input does not matter. toJson always writes code before name.
 */
package com.cydario.utils.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChessTitleItemJsonAdapter(moshi: Moshi) : JsonAdapter<ChessTitleItem>() {
    /**
     * The list order sets what selectName returns: 0 for "code", 1 for "name" and -1 for any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "name",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code",
    )

    override fun fromJson(reader: JsonReader): ChessTitleItem {
        var code: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader,
                    )
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader,
                    )
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields in the
                    // input are ignored rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws here, naming the field; if a
        // key repeats, the last value read wins.
        return ChessTitleItem(
            code = code ?: throw Util.missingProperty(
                "code",
                "code",
                reader,
            ),
            name = name ?: throw Util.missingProperty(
                "name",
                "name",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChessTitleItem?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to " +
                    "write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(
            writer,
            value_.code,
        )
        writer.name("name")
        stringAdapter.toJson(
            writer,
            value_.name,
        )
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChessTitleItem)"
}
