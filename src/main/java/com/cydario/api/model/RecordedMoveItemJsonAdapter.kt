/*
 * Reads and writes RecordedMoveItem JSON objects with Moshi, where all four fields are optional.
 * fromJson collects each known key into a local through a nullable sub-adapter and skips unknown
 * keys. A missing key and a JSON null both leave the field null, so no field is ever required.
 * toJson writes the four keys in a fixed order.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecordedMoveItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecordedMoveItem>() {
    /**
     * The keys must stay in the order of the when branches below, because selectName returns the
     * index of the matched key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("moveId", "nextTopicId", "lessonScore", "isPassed")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "moveId")
    /**
     * javaObjectType asks for the boxed Integer adapter, which turns a JSON null into null instead
     * of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "lessonScore")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet<Annotation>(), "isPassed")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("RecordedMoveItem").append(')')
    }

    override fun fromJson(reader: JsonReader): RecordedMoveItem {
        var moveId: String? = null
        var nextTopicId: String? = null
        var lessonScore: Int? = null
        var isPassed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and no key is required.
                0 -> moveId = nullableStringAdapter.fromJson(reader)
                1 -> nextTopicId = nullableStringAdapter.fromJson(reader)
                2 -> lessonScore = nullableIntAdapter.fromJson(reader)
                3 -> isPassed = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // selectName did not consume the unmatched name, so skip it first and then
                    // skip its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecordedMoveItem(
            moveId = moveId,
            nextTopicId = nextTopicId,
            lessonScore = lessonScore,
            isPassed = isPassed,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecordedMoveItem?) {
        if (value_ == null) {
            // A caller that needs to write null must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("moveId")
        nullableStringAdapter.toJson(writer, value_.moveId)
        writer.name("nextTopicId")
        nullableStringAdapter.toJson(writer, value_.nextTopicId)
        // A null lessonScore or isPassed is handed to the writer, and its serializeNulls setting
        // decides whether the key stays.
        writer.name("lessonScore")
        nullableIntAdapter.toJson(writer, value_.lessonScore)
        writer.name("isPassed")
        nullableBooleanAdapter.toJson(writer, value_.isPassed)
        writer.endObject()
    }
}
