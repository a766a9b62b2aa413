/*
 * Converts TopicItem to and from JSON with Moshi, where all five fields are required. fromJson
 * accepts keys in any order and decodes the positions array element by element through Moshi's
 * adapter for PositionItem. Only after the object closes does it check that each field appeared.
 * toJson writes the keys in a fixed order and passes each position back to that same element
 * adapter.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TopicItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TopicItem>() {
    /**
     * The index positions here drive the when branches in fromJson, so keep the two in step when
     * editing.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "lessonId", "topicNumber", "name", "positions")
    /**
     * One String adapter serves id, lessonId and name; the field label only names the lookup in
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "id")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet<Annotation>(), "topicNumber")
    /**
     * Built for List<PositionItem>, so each array element is read and written with the element
     * adapter Moshi resolves for PositionItem.
     */
    private val listOfPositionItemAdapter: JsonAdapter<List<PositionItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PositionItem::class.java),
        emptySet<Annotation>(), "positions",
    )

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("TopicItem").append(')')
    }

    override fun fromJson(reader: JsonReader): TopicItem {
        // The locals start as null; after the loop, a null means the key was absent.
        var id: String? = null
        var lessonId: String? = null
        var topicNumber: Int? = null
        var name: String? = null
        var positions: List<PositionItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A value that is present but null fails at once through unexpectedNull, and a
                // later duplicate key replaces the first value.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> lessonId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lessonId", "lessonId", reader)
                2 -> topicNumber = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("topicNumber", "topicNumber", reader)
                3 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                4 -> positions = listOfPositionItemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("positions", "positions", reader)
                -1 -> {
                    // For an unknown key, selectName left the name unread, so skip it along with
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"t1","lessonId":"l1","topicNumber":2,"name":"x"} has no positions key, so
        // construction throws missingProperty for positions even though the other four fields were
        // read.
        return TopicItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            lessonId = lessonId
                ?: throw Util.missingProperty("lessonId", "lessonId", reader),
            topicNumber = topicNumber
                ?: throw Util.missingProperty("topicNumber", "topicNumber", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            positions = positions ?: throw Util.missingProperty(
                "positions",
                "positions",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: TopicItem?) {
        if (value_ == null) {
            // Callers that want to write a null TopicItem must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("lessonId")
        stringAdapter.toJson(writer, value_.lessonId)
        writer.name("topicNumber")
        intAdapter.toJson(writer, value_.topicNumber)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("positions")
        listOfPositionItemAdapter.toJson(writer, value_.positions)
        writer.endObject()
    }
}
