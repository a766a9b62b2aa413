/*
 * Reads and writes VideoCategoryItem as a JSON object with string keys code and name. fromJson
 * loops over the object's keys, keeps each recognised value in a nullable local and constructs the
 * item after endObject; writing emits code then name. One String adapter serves both fields.
 */
package com.cydario.video.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class VideoCategoryItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoCategoryItem>() {

    /**
     * Index 0 maps to code and 1 to name in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override
    fun fromJson(reader: JsonReader): VideoCategoryItem {
        var code: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value throws immediately; a repeated key overwrites the earlier value.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing code or name throws missingProperty, e.g. {"code":"x"} fails on name.
        return VideoCategoryItem(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VideoCategoryItem?) {
        // Writing null requires wrapping with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override
    fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(VideoCategoryItem)") }
}
