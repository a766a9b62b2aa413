/*
 * Converts CategoryItem to and from a JSON object with Moshi. fromJson matches each key against a
 * three-name table. It reads id through an int adapter and both code and name through one shared
 * String adapter. The item is built only after the object is closed and all three fields are
 * confirmed present, and toJson writes them back as id, code, name.
 */
package com.cydario.video.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class CategoryItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "name")

    /**
     * Integer.TYPE requests Moshi's primitive int adapter. That adapter reads only JSON numbers
     * that fit exactly in an int, so a fractional value like 1.5 or one beyond the Int range makes
     * reading fail.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Integer.TYPE, emptySet(), "id")

    /**
     * code and name share this single adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "code")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CategoryItem").append(')')
    }

    override fun fromJson(reader: JsonReader): CategoryItem {
        var _reader = reader
        _reader.beginObject()
        var id: Int? = null
        var code: String? = null
        var name: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
                // A JSON null for id fails during reading rather than defaulting to 0. For
                // example, {"id":null} stops parsing before any later keys are read.
                0 -> id = intAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("id",
                    "id", _reader)
                1 -> code = stringAdapter.fromJson(_reader)
                    ?: throw Util.unexpectedNull("code", "code",
                        _reader)
                2 -> name = stringAdapter.fromJson(_reader)
                    ?: throw Util.unexpectedNull("name", "name",
                        _reader)
                else -> {
                }
            }
        }
        _reader.endObject()
        // Missing keys are reported in this order, one at a time, so an object lacking both id and
        // name reports only id.
        if (id == null) {
            throw Util.missingProperty("id", "id", _reader)
        }
        if (code == null) {
            throw Util.missingProperty("code", "code", _reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", _reader)
        }

        return CategoryItem(
            id = id,
            code = code,
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, value: CategoryItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // None of the three fields can be null, so every written object contains all three keys,
        // in the same order as the options table.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
