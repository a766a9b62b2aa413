/*
 * Reads and writes LessonListInfoItem as a JSON object keyed "id", "level" and "name". fromJson
 * fills one nullable local per key while it walks the object, then builds the item once the object
 * is consumed; toJson writes the three keys in a fixed order through the same field adapters.
 */
package com.cydario.api.lesson

import com.cydario.utils.user.LevelItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class LessonListInfoItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LessonListInfoItem>() {

    /**
     * selectName returns a key's index in this list, or -1 for any other key, so the order here
     * must match the branch numbers in fromJson.
     */
    private val reader: JsonReader.Options = JsonReader.Options.of("id", "level", "name")
    // Shared by "id" and "name".
    private val fieldAdapter0: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val fieldAdapter1: JsonAdapter<LevelItem> = moshi.adapter(LevelItem::class.java, emptySet(), "level")

    override fun fromJson(reader: JsonReader): LessonListInfoItem {
        var field0: String? = null
        var field1: LevelItem? = null
        var field2: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value; an
            // explicit null fails at once through unexpectedNull.
            when (reader.selectName(this.reader)) {
                0 -> field0 = fieldAdapter0.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> field1 = fieldAdapter1.fromJson(reader) ?: throw unexpectedNull("level", "level", reader)
                2 -> field2 = fieldAdapter0.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A key that never appeared leaves its local null, so it is reported as missing rather
        // than as null; for example {"id":"a","name":"b"} fails here on level.
        return LessonListInfoItem(
            id = field0 ?: throw missingProperty("id", "id", reader),
            level = field1 ?: throw missingProperty("level", "level", reader),
            name = field2 ?: throw missingProperty("name", "name", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: LessonListInfoItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        fieldAdapter0.toJson(writer, value_.id)
        writer.name("level")
        fieldAdapter1.toJson(writer, value_.level)
        writer.name("name")
        fieldAdapter0.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * The capacity of 40 is 21 characters for the prefix, plus 18 for "LessonListInfoItem", plus 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("LessonListInfoItem")
        append(')')
    }
}
