/*
 * Reads and writes BoostEventDate JSON with Moshi, one field at a time. fromJson collects each
 * known name into a nullable local and skips unknown names. It builds the object only after the
 * closing brace, so a required field that is missing or given as null throws a JsonDataException
 * naming that field. toJson writes all five names in a fixed order through the same three
 * adapters.
 */
package com.cydario.announcements.boostevent.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class BoostEventDateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BoostEventDate>() {
    /**
     * The index of each name here is the branch number matched in fromJson's when, so moving a
     * name changes which branch handles it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "date",
            "infoFrame",
            "title",
            "description",
            "buttonText",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "date")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "infoFrame")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): BoostEventDate {
        // Nullable locals let an absent key be told apart from a present value; a JSON date of 0
        // is still non-null and accepted.
        var date: Long? = null
        var infoFrame: String? = null
        var title: String? = null
        var description: String? = null
        var buttonText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For date, title, description and buttonText, both an explicit null and an absent
                // key fail: the null fails here and the absent key fails at construction.
                0 -> date =
                    longAdapter
                        .fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                // Only infoFrame accepts null, and it stays null if its key never appears.
                1 -> infoFrame = nullableStringAdapter.fromJson(reader)
                2 -> title =
                    stringAdapter
                        .fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> description =
                    stringAdapter
                        .fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                4 -> buttonText =
                    stringAdapter
                        .fromJson(reader) ?: throw Util.unexpectedNull("buttonText", "buttonText", reader)
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BoostEventDate(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            infoFrame = infoFrame,
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            buttonText = buttonText ?: throw Util.missingProperty("buttonText", "buttonText", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BoostEventDate?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        longAdapter.toJson(writer, value_.date)
        // A null infoFrame still goes through the nullable adapter, so the writer's null settings
        // decide whether the key appears in the output.
        writer.name("infoFrame")
        nullableStringAdapter.toJson(writer, value_.infoFrame)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("buttonText")
        stringAdapter.toJson(writer, value_.buttonText)
        writer.endObject()
    }

    override fun toString(): String =
        buildString {
            append("GeneratedJsonAdapter(")
            append("BoostEventDate")
            append(')')
        }
}
