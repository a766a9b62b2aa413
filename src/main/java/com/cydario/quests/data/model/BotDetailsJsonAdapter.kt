/*
 * Converts BotDetails to and from a JSON object. Reading walks the keys, matches each against a
 * fixed option list by index, decodes strings and ints through adapters fetched once from Moshi,
 * and skips unknown keys. All three fields must be present and non-null. Writing emits the three
 * keys in a fixed order.
 */
package com.cydario.quests.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

@Suppress("unused", "DEPRECATION")
class BotDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<BotDetails>() {
    /**
     * The positions here are the indexes selectName returns, so reordering these names means
     * reordering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "rating",
        "code",
    )

    /**
     * One String adapter serves both name and code; the last argument names the field for Moshi's
     * error reporting.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "rating")

    override fun fromJson(reader: JsonReader): BotDetails {
        // Null means the key has not been seen yet; a key that appears twice keeps the last value
        // read.
        var name: String? = null
        var rating: Int? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, separately from the missing-key check after
                // the loop.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                1 -> rating = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating",
                    "rating", reader)
                2 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                    "code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"name":"a","rating":3} ends the loop with code still null, so missingProperty
        // is thrown for code.
        return BotDetails(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BotDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("rating")
        intAdapter.toJson(writer, value.rating)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("BotDetails").append(')')
    }
}
