/*
 * Converts a lesson-details JSON object to and from LessonDetailsItem with Moshi. fromJson reads
 * each of the five fields into a nullable local while scanning the object, and builds the item
 * only after the whole object is read, so keys may come in any order. toJson writes the same five
 * names in one fixed order. Nested values go through adapters fetched once from the Moshi instance
 * given to the constructor and kept in fields.
 */
package com.cydario.api.lesson

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LessonDetailsItemJsonAdapter(moshi: Moshi) : JsonAdapter<LessonDetailsItem>() {
    /**
     * Positions in this list are the indices that selectName returns, so the when branches in
     * fromJson depend on this order; for example "isBlockedByPaywall" is position 3 and lands in
     * branch 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lesson", "hasAccess", "isUnlocked",
        "isBlockedByPaywall", "completion")
    private val lessonAdapter: JsonAdapter<LessonInfoItem> = moshi.adapter<LessonInfoItem>(
        LessonInfoItem::class.java, emptySet<Annotation>(), "lesson")
    /**
     * This one Boolean adapter serves hasAccess, isUnlocked and isBlockedByPaywall alike.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
        emptySet<Annotation>(), "hasAccess")
    private val completionAdapter: JsonAdapter<LessonCompletionDetailsItem> = moshi.adapter<LessonCompletionDetailsItem>(
        LessonCompletionDetailsItem::class.java, emptySet<Annotation>(), "completion")

    public override fun fromJson(reader: JsonReader): LessonDetailsItem {
        var lesson: LessonInfoItem? = null
        var hasAccess: Boolean? = null
        var isUnlocked: Boolean? = null
        var isBlockedByPaywall: Boolean? = null
        var completion: LessonCompletionDetailsItem? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value, because each branch simply reassigns its
            // local. A null result for a known key throws at once through unexpectedNull instead
            // of leaving the local null.
            when (reader.selectName(options)) {
                0 -> lesson = lessonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lesson", "lesson", reader)
                1 -> hasAccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasAccess", "hasAccess",
                    reader)
                2 -> isUnlocked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUnlocked",
                    "isUnlocked", reader)
                3 -> isBlockedByPaywall = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBlockedByPaywall",
                    "isBlockedByPaywall", reader)
                4 -> completion = completionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completion",
                    "completion", reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key absent from the object leaves its local null and throws missingProperty here.
        // The arguments are checked left to right, so an object holding only "lesson" and
        // "hasAccess" fails on isUnlocked.
        return LessonDetailsItem(lesson ?: throw Util.missingProperty("lesson", "lesson", reader), hasAccess ?: throw
            Util.missingProperty("hasAccess", "hasAccess", reader), isUnlocked ?: throw Util.missingProperty("isUnlocked",
            "isUnlocked", reader), isBlockedByPaywall ?: throw Util.missingProperty("isBlockedByPaywall",
            "isBlockedByPaywall", reader), completion ?: throw Util.missingProperty("completion", "completion",
            reader))
    }

    public override fun toJson(writer: JsonWriter, value: LessonDetailsItem?) {
        // A null item is rejected here rather than written as JSON null; callers that need null
        // output wrap the adapter with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lesson")
        lessonAdapter.toJson(writer, value.lesson)
        writer.name("hasAccess")
        booleanAdapter.toJson(writer, value.hasAccess)
        writer.name("isUnlocked")
        booleanAdapter.toJson(writer, value.isUnlocked)
        writer.name("isBlockedByPaywall")
        booleanAdapter.toJson(writer, value.isBlockedByPaywall)
        writer.name("completion")
        completionAdapter.toJson(writer, value.completion)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(LessonDetailsItem)"
}
