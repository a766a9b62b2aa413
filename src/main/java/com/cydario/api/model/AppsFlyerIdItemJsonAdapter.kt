/*
 * Reads and writes AppsFlyerIdItem as a JSON object with one string key, "appsFlyerId", using a
 * String adapter taken from Moshi. fromJson skips other keys and throws when the value is null or
 * absent. toJson writes that one key and throws for a null item.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppsFlyerIdItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppsFlyerIdItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("appsFlyerId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "appsFlyerId")

    override fun fromJson(reader: JsonReader): AppsFlyerIdItem {
        var appsFlyerId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here; a repeated key keeps its last value.
                    appsFlyerId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("appsFlyerId", "appsFlyerId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after endObject, so an object without the key, such as {"x":1}, throws
        // here.
        return AppsFlyerIdItem(appsFlyerId = appsFlyerId ?: throw
                Util.missingProperty("appsFlyerId", "appsFlyerId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppsFlyerIdItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appsFlyerId")
        stringAdapter.toJson(writer, value_.appsFlyerId)
        writer.endObject()
    }

    /**
     * 37 = 21 prefix characters + 15 for the type name + 1 parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AppsFlyerIdItem").append(')')
    }
}
