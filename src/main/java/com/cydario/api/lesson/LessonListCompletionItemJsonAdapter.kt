/*
 * Converts LessonListCompletionItem to and from a two-field JSON object with Moshi. fromJson reads
 * "status" through the LessonCompletionStatus adapter and "progress" through the primitive Int
 * adapter. It skips any other key together with its value and builds the item once the object
 * closes. Both keys are required and neither may be null. toJson writes status first, then
 * progress.
 */
package com.cydario.api.lesson

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LessonListCompletionItemJsonAdapter(moshi: Moshi) : JsonAdapter<LessonListCompletionItem>() {
    /**
     * selectName returns 0 for "status" and 1 for "progress", matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "progress")
    private val statusAdapter: JsonAdapter<LessonCompletionStatus> = moshi.adapter<LessonCompletionStatus>(
        LessonCompletionStatus::class.java, emptySet<Annotation>(), "status")
    private val progressAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet<Annotation>(), "progress")

    public override fun fromJson(reader: JsonReader): LessonListCompletionItem {
        var status: LessonCompletionStatus? = null
        var progress: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "status" or "progress" appears twice, the later value replaces the earlier
                // one.
                0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> progress = progressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress", "progress",
                    reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object holding "status" and an unknown "extra" key gets through the
        // loop, because "extra" is skipped, and then throws here because progress was never set.
        return LessonListCompletionItem(status ?: throw Util.missingProperty("status", "status", reader), progress ?:
            throw Util.missingProperty("progress", "progress", reader))
    }

    public override fun toJson(writer: JsonWriter, value: LessonListCompletionItem?) {
        // Writing a null item throws here instead of emitting JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("progress")
        progressAdapter.toJson(writer, value.progress)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(LessonListCompletionItem)"
}
