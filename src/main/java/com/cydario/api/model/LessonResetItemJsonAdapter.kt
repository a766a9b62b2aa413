/*
 * Converts a LessonResetItem to and from a JSON object holding one string field, nextTopicId.
 * Reading matches each name against a prebuilt options table, skips unknown names along with their
 * values, and builds the item only after the object closes. Writing emits just that one field. On
 * read, a null or absent nextTopicId raises an error instead of yielding an item.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

class LessonResetItemJsonAdapter(moshi: Moshi) : JsonAdapter<LessonResetItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of("nextTopicId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "nextTopicId",
    )

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("LessonResetItem").append(')')
    }

    override fun fromJson(reader: JsonReader): LessonResetItem {
        var nextTopicId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nextTopicId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nextTopicId", "nextTopicId", reader)
                -1 -> {
                    // Unknown names return -1, so the name and its value are both skipped and the
                    // next hasNext check starts at the following name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LessonResetItem(
            nextTopicId = nextTopicId ?: throw Util.missingProperty("nextTopicId", "nextTopicId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: LessonResetItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nextTopicId")
        stringAdapter.toJson(writer, value_.nextTopicId)
        writer.endObject()
    }
}
