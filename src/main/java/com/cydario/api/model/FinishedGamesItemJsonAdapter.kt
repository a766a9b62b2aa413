/*
 * Converts a FinishedGamesItem to and from a JSON object with a required boolean hasMore and a
 * required items array. The list adapter is built once from a parameterized List<FinishedGameItem>
 * type, so each element is handed to whatever adapter the Moshi instance supplies for
 * FinishedGameItem. fromJson accepts the keys in any order and constructs the item only after the
 * whole object is consumed.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class FinishedGamesItemJsonAdapter(moshi: Moshi) : JsonAdapter<FinishedGamesItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hasMore", "items")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "hasMore")

    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would lose
     * to erasure.
     */
    private val itemsAdapter: JsonAdapter<List<FinishedGameItem>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FinishedGameItem::class.java),
            emptySet(),
            "items"
        )

    override fun fromJson(reader: JsonReader): FinishedGamesItem {
        reader.beginObject()
        var hasMore: Boolean? = null
        var items: List<FinishedGameItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> hasMore = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "hasMore",
                    "hasMore",
                    reader
                )
                1 -> items = this.itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "items",
                    "items",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // hasMore is checked before items, so an object missing both reports hasMore as the
        // missing property; an explicit null is reported earlier, inside the loop, by
        // unexpectedNull.
        return FinishedGamesItem(
            hasMore = hasMore ?: throw Util.missingProperty("hasMore", "hasMore", reader),
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FinishedGamesItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hasMore")
        this.booleanAdapter.toJson(writer, value.hasMore)
        writer.name("items")
        this.itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    /**
     * 39 is the exact length of GeneratedJsonAdapter(FinishedGamesItem): 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("FinishedGamesItem").append(')')
    }
}
