/*
 * Reads and writes AppConfigurationLessonsItem as a JSON object holding one integer,
 * "percentageToPass", through an Int adapter taken from Moshi. fromJson ignores unknown keys and
 * requires the key to appear with a non-null number. toJson rejects a null item and writes the
 * single key.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppConfigurationLessonsItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppConfigurationLessonsItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("percentageToPass")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "percentageToPass")

    override fun fromJson(reader: JsonReader): AppConfigurationLessonsItem {
        var percentageToPass: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws because the Kotlin property is a non-null Int; if the key
                    // repeats, the last value wins.
                    percentageToPass = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("percentageToPass", "percentageToPass", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown pair such as "extra": 5 is dropped along with its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without the key, for example {}, throws here.
        return AppConfigurationLessonsItem(percentageToPass = percentageToPass ?: throw
                Util.missingProperty("percentageToPass", "percentageToPass", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppConfigurationLessonsItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("percentageToPass")
        intAdapter.toJson(writer, value_.percentageToPass)
        writer.endObject()
    }

    /**
     * 49 = 21 prefix characters + 27 for the type name + 1 parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("AppConfigurationLessonsItem").append(')')
    }
}
