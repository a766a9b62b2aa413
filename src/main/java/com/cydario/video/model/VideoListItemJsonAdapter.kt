/*
 * Converts a VideoListItem to and from a JSON object with Moshi. Reading accepts keys in any order
 * into nullable locals and only then requires all three of id, name and isPublic. Writing emits
 * the three keys in a fixed order.
 */
package com.cydario.video.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class VideoListItemJsonAdapter(moshi: Moshi) : JsonAdapter<VideoListItem>() {

    /**
     * Indices 0, 1 and 2 here are the branch numbers matched in fromJson, so the order must stay
     * aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "isPublic")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isPublic")

    override fun fromJson(reader: JsonReader): VideoListItem {
        var id: String? = null
        var name: String? = null
        var isPublic: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                2 -> isPublic = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isPublic", "isPublic", reader)
                -1 -> {
                    // Unknown keys and their values are skipped, not rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared fails here with missingProperty; a key whose adapter returned
        // null has already failed inside the loop.
        return VideoListItem(
            id = id ?: throw missingProperty("id", "id", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            isPublic = isPublic ?: throw missingProperty("isPublic", "isPublic", reader),
        )
    }

    /**
     * A null VideoListItem throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: VideoListItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("isPublic")
        booleanAdapter.toJson(writer, value_.isPublic)

        writer.endObject()
    }

    /**
     * 35 is the length of the built text: 20 for GeneratedJsonAdapter, 2 for the parentheses and
     * 13 for VideoListItem.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter").append("(").append("VideoListItem").append(")")
    }
}
