/*
 * Converts between a JSON object and VideoListsItem, reading only the "items" key and handing the
 * list itself to an adapter Moshi resolves for List<VideoListItem>. Both directions share that
 * adapter and the options table, and no state is kept between calls.
 */
package com.cydario.video.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/**
 * Moshi JsonAdapter for [VideoListsItem]
 */
class VideoListsItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoListsItem>() {

    private val options = JsonReader.Options.of("items")
    private val itemsAdapter = moshi.adapter<List<VideoListItem>>(
        Types.newParameterizedType(List::class.java, VideoListItem::class.java),
        emptySet(),
        "items",
    )

    override fun fromJson(reader: JsonReader): VideoListsItem {
        var items: List<VideoListItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index into options, or -1 for any other key, whose name and
            // value are skipped so unknown fields are ignored; a repeated "items" key leaves the
            // later value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> items = itemsAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "items",
                    "items",
                    reader,
                )
            }
        }
        reader.endObject()

        // An object with no "items" key fails here in missingProperty, while an explicit null
        // already failed above.
        return VideoListsItem(items = items ?: throw missingProperty("items", "items", reader))
    }

    override fun toJson(writer: JsonWriter, value: VideoListsItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact length: 21 for the prefix, 14 for the type name, 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("VideoListsItem").append(')')
    }
}
