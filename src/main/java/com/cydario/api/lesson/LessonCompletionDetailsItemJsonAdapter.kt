/*
 * Converts LessonCompletionDetailsItem to and from JSON objects with Moshi, delegating each field
 * to an adapter fetched from the Moshi instance at construction. fromJson collects fields into
 * nullable locals while reading keys in any order, then builds the item and fails if a required
 * field never appeared. toJson writes all six fields in a fixed order, passing the optional ones
 * to their adapters even when null.
 */
package com.cydario.api.lesson

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "RedundantExplicitType", "LocalVariableName")
class LessonCompletionDetailsItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LessonCompletionDetailsItem>() {
    /**
     * The position of each name here is the index selectName returns, so the branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nextTopicId", "nextPositionIndex",
        "hasViewedVideo", "status", "progress", "score")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "nextTopicId")

    /**
     * javaObjectType requests the boxed Integer, so a JSON null can come back as null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "nextPositionIndex")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "hasViewedVideo")

    private val statusAdapter: JsonAdapter<LessonCompletionStatus> =
        moshi.adapter<LessonCompletionStatus>(LessonCompletionStatus::class.java, emptySet(), "status")

    /**
     * Shared by progress and score.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
        "progress")

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("LessonCompletionDetailsItem").append(')')
    }

    override fun fromJson(reader: JsonReader): LessonCompletionDetailsItem {
        var nextTopicId: String? = null
        var nextPositionIndex: Int? = null
        var hasViewedVideo: Boolean? = null
        var status: LessonCompletionStatus? = null
        var progress: Int? = null
        var score: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one in the local.
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the key is none of the six names; the key and its whole value are
                    // skipped, so unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> nextTopicId = stringAdapter.fromJson(reader)
                1 -> nextPositionIndex = nullableIntAdapter.fromJson(reader)
                // A JSON null for a required field fails at once, naming the field and the
                // reader's path.
                2 -> hasViewedVideo = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("hasViewedVideo", "hasViewedVideo", reader)

                3 -> status = statusAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("status", "status", reader)

                4 -> progress = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("progress", "progress", reader)

                5 -> score = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("score", "score", reader)

            }
        }
        reader.endObject()
        // Required fields still null here never appeared in the object, while nextTopicId and
        // nextPositionIndex simply stay null when absent. Arguments are checked in order, so
        // {"progress":3,"score":9} fails on hasViewedVideo first.
        return LessonCompletionDetailsItem(
            nextTopicId = nextTopicId,
            nextPositionIndex = nextPositionIndex,
            hasViewedVideo = hasViewedVideo ?: throw Util.missingProperty("hasViewedVideo", "hasViewedVideo", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
            score = score ?: throw Util.missingProperty("score", "score", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LessonCompletionDetailsItem?) {
        // A null item is rejected outright; wrapping this adapter with nullSafe() writes JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nextTopicId")
        stringAdapter.toJson(writer, value.nextTopicId)
        writer.name("nextPositionIndex")
        nullableIntAdapter.toJson(writer, value.nextPositionIndex)
        writer.name("hasViewedVideo")
        booleanAdapter.toJson(writer, value.hasViewedVideo)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("progress")
        intAdapter.toJson(writer, value.progress)
        writer.name("score")
        intAdapter.toJson(writer, value.score)
        writer.endObject()
    }
}
