/*
 * Converts a LessonMoveRecordItem to and from a JSON object with one required "completion" field,
 * and hands that field's content to the Moshi adapter for LessonCompletionDetailsItem. fromJson
 * accepts the field in any position and skips unknown names. It fails if "completion" is null or
 * absent. toJson writes only that one field.
 */
package com.cydario.api.lesson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * This file was generated.
 */
class LessonMoveRecordItemJsonAdapter(moshi: Moshi) : JsonAdapter<LessonMoveRecordItem>() {
    /**
     * selectName matches each incoming name against this list and returns its index, so branch 0
     * in fromJson means "completion".
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "completion",
    )

    private val completionAdapter: JsonAdapter<LessonCompletionDetailsItem> =
        moshi.adapter(LessonCompletionDetailsItem::class.java, emptySet(), "completion")


    override fun toString(): String =
        buildString(42) { append("GeneratedJsonAdapter(LessonMoveRecordItem)") }
    override fun fromJson(reader: JsonReader): LessonMoveRecordItem {
        reader.beginObject()
        var completion: LessonCompletionDetailsItem? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here straight away, while a missing key is caught
                // only after the loop, so the two cases raise different errors.
                0 -> completion = completionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("completion", "completion", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LessonMoveRecordItem(
            completion = completion ?: throw Util.missingProperty("completion", "completion",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LessonMoveRecordItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("completion")
        completionAdapter.toJson(writer, value_.completion)
        writer.endObject()
    }
}
