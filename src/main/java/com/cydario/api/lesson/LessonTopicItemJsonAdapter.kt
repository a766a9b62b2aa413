/*
 * Converts a lesson topic between a JSON object and LessonTopicItem with Moshi, using the five
 * keys in options. fromJson walks the object once, matches each name against options, hands the
 * value to the adapter for its type, and builds the item only after the object closes, so keys may
 * come in any order. The child adapters come from the Moshi instance once, in the constructor, and
 * are reused on every call; stringAdapter serves id, lessonId and name alike. toJson writes the
 * same five keys in a fixed order.
 */
package com.cydario.api.lesson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LessonTopicItemJsonAdapter(moshi: Moshi) : JsonAdapter<LessonTopicItem>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches below
     * depend on this order, and changing one needs the other changed too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "lessonId", "topicNumber", "name", "positions")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "topicNumber")
    private val positionsAdapter: JsonAdapter<List<LessonPositionItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, LessonPositionItem::class.java), emptySet(), "positions")

    override fun fromJson(reader: JsonReader): LessonTopicItem? {
        reader.beginObject()
        var id: String? = null
        var lessonId: String? = null
        var topicNumber: Int? = null
        var name: String? = null
        var positions: List<LessonPositionItem>? = null
        // Each local stays null until its key is read; a repeated key overwrites the earlier
        // value, and a JSON null for any known key throws at once rather than being stored.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value.
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> lessonId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lessonId", "lessonId", reader)
                2 -> topicNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topicNumber", "topicNumber", reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                4 -> positions = positionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("positions", "positions", reader)
            }
        }
        reader.endObject()
        // A key absent from the object throws a missing-property error here, so all five keys are
        // required.
        return LessonTopicItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            lessonId = lessonId ?: throw Util.missingProperty("lessonId", "lessonId", reader),
            topicNumber = topicNumber ?: throw Util.missingProperty("topicNumber", "topicNumber", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            positions = positions ?: throw Util.missingProperty("positions", "positions", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: LessonTopicItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id"); stringAdapter.toJson(writer, value.id)
        writer.name("lessonId"); stringAdapter.toJson(writer, value.lessonId)
        writer.name("topicNumber"); intAdapter.toJson(writer, value.topicNumber)
        writer.name("name"); stringAdapter.toJson(writer, value.name)
        writer.name("positions"); positionsAdapter.toJson(writer, value.positions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LessonTopicItem)"
}
