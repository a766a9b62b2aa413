/*
 * Reads and writes LessonListItem as a JSON object with "lesson" and "completion". Each nested
 * object goes to the adapter Moshi returns for its type. fromJson collects both values before it
 * builds the item, and toJson emits them in a fixed order.
 */
package com.cydario.api.lesson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class LessonListItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LessonListItem>() {

    /**
     * Indices 0 and 1 in this list are the branch numbers used in fromJson, so the two must change
     * together.
     */
    private val reader: JsonReader.Options = JsonReader.Options.of("lesson", "completion")
    private val fieldAdapter0: JsonAdapter<LessonListInfoItem> =
        moshi.adapter(LessonListInfoItem::class.java, emptySet(), "lesson")
    private val fieldAdapter1: JsonAdapter<LessonListCompletionItem> =
        moshi.adapter(LessonListCompletionItem::class.java, emptySet(), "completion")

    override fun fromJson(reader: JsonReader): LessonListItem {
        var field0: LessonListInfoItem? = null
        var field1: LessonListCompletionItem? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.reader)) {
                // The nested adapters consume the inner objects whole, so this loop sees only the
                // top-level keys; a later duplicate key replaces the earlier value.
                0 -> field0 = fieldAdapter0.fromJson(reader) ?: throw unexpectedNull("lesson", "lesson", reader)
                1 -> field1 = fieldAdapter1.fromJson(reader) ?: throw unexpectedNull("completion", "completion", reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Both keys are required: an absent key throws missingProperty here, while an explicit
        // null has already thrown unexpectedNull in the loop.
        return LessonListItem(
            lesson = field0 ?: throw missingProperty("lesson", "lesson", reader),
            completion = field1 ?: throw missingProperty("completion", "completion", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: LessonListItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("lesson")
        fieldAdapter0.toJson(writer, value_.lesson)
        writer.name("completion")
        fieldAdapter1.toJson(writer, value_.completion)
        writer.endObject()
    }

    /**
     * 36 = 21 prefix characters + 14 for "LessonListItem" + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("LessonListItem")
        append(')')
    }
}
