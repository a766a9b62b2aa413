/*
 * Converts SpringSaleDate to and from a JSON object with Moshi. Reading makes one pass over the
 * object's names and matches each against a fixed option list. Values go into nullable locals, and
 * the data class is built only after the closing brace, so absent fields can be reported. Writing
 * emits all five fields in constructor order. The long and string delegate adapters are looked up
 * once per instance and shared by every call.
 */
package com.cydario.upgrade.springsale

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class SpringSaleDateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SpringSaleDate>() {

    /**
     * selectName returns the index in this list, so the order must stay aligned with when branches
     * 0 to 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "date",
        "infoFrame",
        "title",
        "description",
        "buttonText",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "date",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "infoFrame",
    )

    override fun fromJson(reader: JsonReader): SpringSaleDate {
        var date: Long? = null
        var infoFrame: String? = null
        var title: String? = null
        var description: String? = null
        var buttonText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null raises unexpectedNull here, while a repeated name just
                // overwrites the earlier value.
                0 -> date = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("date", "date", reader)

                1 -> infoFrame = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("infoFrame", "infoFrame", reader)

                2 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                3 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)

                4 -> buttonText = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("buttonText", "buttonText", reader)

                -1 -> {
                    // selectName leaves an unmatched name unread, so skipName must come before
                    // skipValue; a pair like "extra":true is discarded this way.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent names are caught only here, after the whole object has been read, and are
        // reported through missingProperty.
        return SpringSaleDate(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            infoFrame = infoFrame ?: throw Util.missingProperty("infoFrame", "infoFrame", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty(
                "description",
                "description",
                reader,
            ),
            buttonText = buttonText ?: throw Util.missingProperty("buttonText", "buttonText", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SpringSaleDate?) {
        // A null top-level value is rejected; callers that need null output must use the
        // nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        longAdapter.toJson(writer, value.date)
        writer.name("infoFrame")
        stringAdapter.toJson(writer, value.infoFrame)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("buttonText")
        stringAdapter.toJson(writer, value.buttonText)
        writer.endObject()
    }

    /**
     * Capacity 36 matches the label length: 21 for the prefix, 14 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("SpringSaleDate")
        append(')')
    }
}
