/*
 * Reads and writes AppConfigurationSoundsItem as a JSON object whose single string key "bots"
 * fills the property botSoundsBaseUrl. fromJson skips unknown keys and needs "bots" present with a
 * non-null string. toJson writes the value back under "bots", not under the property name.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppConfigurationSoundsItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppConfigurationSoundsItem>() {
    /**
     * Matching uses the JSON name "bots", so a key spelled "botSoundsBaseUrl" counts as unknown
     * and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bots")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "botSoundsBaseUrl")

    override fun fromJson(reader: JsonReader): AppConfigurationSoundsItem {
        var botSoundsBaseUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    botSoundsBaseUrl = stringAdapter.fromJson(reader) ?: throw
                    // Error messages cite both names: the Kotlin property and the JSON key.
                    Util.unexpectedNull("botSoundsBaseUrl", "bots", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "bots" is missing, this throws once the object is closed.
        return AppConfigurationSoundsItem(botSoundsBaseUrl = botSoundsBaseUrl ?: throw
                Util.missingProperty("botSoundsBaseUrl", "bots", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppConfigurationSoundsItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bots")
        stringAdapter.toJson(writer, value_.botSoundsBaseUrl)
        writer.endObject()
    }

    /**
     * 48 = 21 prefix characters + 26 for the type name + 1 parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("AppConfigurationSoundsItem").append(')')
    }
}
