/*
 * Reads and writes VideosItem as a JSON object with "items" and "hasMore", leaving nextOffset out
 * of JSON entirely. fromJson tracks in a mask whether hasMore was present and, when it was not,
 * goes through a reflected defaults constructor cached in constructorRef. In both paths nextOffset
 * comes from its default, the item count.
 */
package com.cydario.video.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Moshi JsonAdapter for [VideosItem]
 */
class VideosItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideosItem>() {

    private val options = JsonReader.Options.of("items", "hasMore")
    private val itemsAdapter = moshi.adapter<List<VideoItem>>(
        Types.newParameterizedType(List::class.java, VideoItem::class.java),
        emptySet(),
        "items",
    )
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(),
        "hasMore",
    )

    @Volatile
    private var constructorRef: Constructor<VideosItem>? = null

    override fun fromJson(reader: JsonReader): VideosItem {
        var items: List<VideoItem>? = null
        var hasMore = false

        reader.beginObject()
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Unlike hasMore, items clears no mask bit: it has no default, so its absence is
                // caught by missingProperty instead.
                0 -> items = itemsAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "items",
                    "items",
                    reader,
                )
                1 -> {
                    // A JSON null for hasMore ends in an exception rather than falling back to
                    // false.
                    hasMore = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "hasMore",
                        "hasMore",
                        reader,
                    )
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -3 is -1 with bit 1 cleared, so this branch runs only when hasMore was read; nextOffset
        // then gets items.size, e.g. 2 for a two-item list.
        return if (mask == -3) {
            VideosItem(
                items = items ?: throw missingProperty("items", "items", reader),
                hasMore = hasMore,
            )
        } else {
            // nextOffset is not read from JSON; its mask bit makes the constructor use the default
            val localConstructor: Constructor<VideosItem> = this.constructorRef
                ?: VideosItem::class.java.getDeclaredConstructor(
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // With hasMore absent the mask stays -1, so bits 1 and 2 make the constructor use
            // false for hasMore and items.size for nextOffset, ignoring the 0 passed here;
            // {"items":[a,b,c]} yields hasMore false and nextOffset 3.
            localConstructor.newInstance(
                items ?: throw missingProperty("items", "items", reader),
                hasMore,
                0,
                mask,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: VideosItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // nextOffset is not written, so after a round trip it is recomputed from items.size and
        // any other value is lost.
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("hasMore")
        booleanAdapter.toJson(writer, value.hasMore)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("VideosItem").append(')')
    }
}
