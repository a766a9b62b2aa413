/*
 * Converts NewLessonVideoItem to and from a JSON object with Moshi. Reading matches each key
 * against a fixed name table and hands the value to the long, string or boolean adapter. Each
 * value is held in a nullable local until the object ends, and the item is built only once all six
 * fields have been seen. Writing emits the same six keys in a fixed order through the same field
 * adapters, so reader and writer share one key set.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewLessonVideoItemJsonAdapter(moshi: Moshi) : JsonAdapter<NewLessonVideoItem>() {

    /**
     * Index order here must match the when branches in fromJson: position 0 is id, through 5 for
     * isViewed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "url",
        "fullVideoKey",
        "thumbnail",
        "isViewed",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * One instance serves all four String fields: name, url, fullVideoKey and thumbnail.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isViewed")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("NewLessonVideoItem").append(')')
    }

    override fun fromJson(reader: JsonReader): NewLessonVideoItem {
        var id: Long? = null
        var name: String? = null
        var url: String? = null
        var fullVideoKey: String? = null
        var thumbnail: String? = null
        var isViewed: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for any known key throws at once, and a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                3 -> fullVideoKey =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullVideoKey", "fullVideoKey", reader)
                4 -> thumbnail =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail", "thumbnail", reader)
                5 -> isViewed =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isViewed", "isViewed", reader)
                -1 -> {
                    // Unknown keys, for which selectName gives -1, are dropped along with their
                    // value, so extra server fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent keys are caught here: for example, an object lacking thumbnail passes the loop
        // but throws missingProperty for thumbnail.
        return NewLessonVideoItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            fullVideoKey = fullVideoKey ?: throw Util.missingProperty("fullVideoKey", "fullVideoKey", reader),
            thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader),
            isViewed = isViewed ?: throw Util.missingProperty("isViewed", "isViewed", reader),
        )
    }

    override fun toJson(writer: JsonWriter, newLessonVideoItem: NewLessonVideoItem?) {
        // A null item is rejected, so callers that need null output must wrap the adapter with
        // nullSafe().
        newLessonVideoItem ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, newLessonVideoItem.id)
        writer.name("name")
        stringAdapter.toJson(writer, newLessonVideoItem.name)
        writer.name("url")
        stringAdapter.toJson(writer, newLessonVideoItem.url)
        writer.name("fullVideoKey")
        stringAdapter.toJson(writer, newLessonVideoItem.fullVideoKey)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, newLessonVideoItem.thumbnail)
        writer.name("isViewed")
        booleanAdapter.toJson(writer, newLessonVideoItem.isViewed)
        writer.endObject()
    }
}
