/*
 * Reads and writes a SaleDate as a JSON object with Moshi. fromJson matches each key to an index
 * in the options table and stores values in nullable locals. It builds the object only after the
 * whole JSON object is read. toJson writes all five fields in a fixed order. Only infoFrame may be
 * null or absent.
 */
package com.cydario.announcements.sale.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class SaleDateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SaleDate>() {
    /**
     * The order of these names fixes the indices 0 to 4 that selectName returns in fromJson, so
     * any reordering must be matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "infoFrame", "title", "description",
            "buttonText")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "date")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "infoFrame")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    @Suppress("NULLABLE_PROPERTY_TYPE")
    public override fun fromJson(reader: JsonReader): SaleDate? {
        // The locals start as null so that a key missing from the JSON can be told apart and
        // reported after the loop.
        var date: Long? = null
        var infoFrame: String? = null
        var title: String? = null
        var description: String? = null
        var buttonText: String? = null
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here with unexpectedNull, while
                // an absent key fails later with missingProperty.
                0 -> date = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                1 -> infoFrame = nullableStringAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                4 -> buttonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonText", "buttonText", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader at the next key, so
                    // unknown fields don't break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SaleDate(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            infoFrame = infoFrame,
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            buttonText = buttonText ?: throw Util.missingProperty("buttonText", "buttonText", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SaleDate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        longAdapter.toJson(writer, value_.date)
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

    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter").append('(').append("SaleDate").append(')')
    }
}
